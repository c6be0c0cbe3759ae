/*
 * Checks that CipherHolder decrypts Base64 Salsa20 ciphertext, both with an explicit key and IV
 * and with the key taken from a string resource.
 */
package app.core

import ch.swisscows.messenger.teleguardapp.R
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class CipherHolderTest {
  // Encrypts as the sender of push content does: Salsa20 under the SHA-256 of the key, then Base64.
  private fun encrypt(text: String, key: String, vector: String): String {
    val engine = Salsa20Engine()
    // SHA-256 turns any key string into the 32 bytes a Salsa20 key needs; the 16 hex digits decode
    // to its 8-byte nonce.
    val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
    engine.init(true, ParametersWithIV(KeyParameter(hash), Hex.decode(vector)))
    val input = text.toByteArray()
    // A stream cipher keeps the length, so output matches the size of the UTF-8 input, umlauts
    // included.
    val output = ByteArray(input.size)
    engine.processBytes(input, 0, input.size, output, 0)
    return String(Base64.encode(output))
  }

  @Test
  fun decryptsWithGivenKeyAndWithSalsaKeyResource() {
    val text = "Grüße aus dem Chat"
    assertEquals(text, CipherHolder.decryptWithKey(encrypt(text, "another key", "0011223344556677"), "another key", "0011223344556677"))

    val salsaKey = RuntimeEnvironment.getApplication().getString(R.string.salsa_key)
    // decrypt with no key argument is expected to use the salsa_key resource together with this
    // fixed IV.
    assertEquals(text, CipherHolder.decrypt(encrypt(text, salsaKey, "E830094B97205D2A")))
  }
}
