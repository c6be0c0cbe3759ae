/*
 * Decrypts Base64 Salsa20 ciphertext into text, using the SHA-256 hash of a key string as the
 * 256-bit key and a hex IV. One engine is shared through a lazily created instance, so initialize
 * must run before any decryption, and decrypt also needs AppContext initialized to read its key
 * resource.
 */
package app.core

import ch.swisscows.messenger.teleguardapp.R
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.Hex
import java.security.MessageDigest

class CipherHolder(private val engine: Salsa20Engine) {
  companion object {
    private lateinit var instance: CipherHolder

    fun decryptWithKey(protectedString: String, key: String, vector: String): String {
      // The cipher key is the SHA-256 hash of the key string
      val digest = MessageDigest.getInstance("SHA-256")
      digest.update(key.toByteArray(), 0, key.toByteArray().size)
      val hash = digest.digest()

      // The shared engine is re-initialized on every call, so two calls must not overlap.
      val cipher = instance.getEngine()
      cipher.init(
          false,
          ParametersWithIV(
              KeyParameter(hash),
              Hex.decode(vector)
          )
      )

      val encrypted = Base64.decode(protectedString.toByteArray())
      val decrypted = ByteArray(encrypted.size)
      // Salsa20 is a stream cipher, so the output is exactly as long as the input and there is no
      // padding to strip; the bytes become text in the platform default charset.
      cipher.processBytes(encrypted, 0, encrypted.size, decrypted, 0)
      return String(decrypted)
    }

    fun decrypt(protectedString: String): String {
      return decryptWithKey(protectedString, AppContext.getString(R.string.salsa_key), "E830094B97205D2A")
    }

    fun initialize() {
      if (!this::instance.isInitialized) instance = CipherHolder(Salsa20Engine())
    }
  }

  fun getEngine(): Salsa20Engine {
    return engine
  }
}
