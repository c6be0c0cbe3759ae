/*
 * Boots the app under Robolectric and checks what MessengerApplication.onCreate leaves behind:
 * media labels, plus string and locale access through AppContext.
 */
package app.core

import app.model.MediaType
import ch.swisscows.messenger.teleguardapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessengerApplicationTest {
  @Test
  fun appBootsAndLoadsMediaLabels() {
    // Robolectric builds the manifest's Application class, so onCreate has run before the test
    // body starts.
    assertTrue(RuntimeEnvironment.getApplication() is MessengerApplication)
    assertEquals("Voice message", AppContext.mediaMessagesLocalizations[MediaType.VOICE])
    // Every MediaType except TEXT is expected to have a label.
    assertEquals(
      mapOf(
        MediaType.VOICE to "Voice message", MediaType.IMAGE to "Image", MediaType.FILE to "File",
        MediaType.STICKER to "Sticker", MediaType.VIDEO to "Video", MediaType.MEDIA to "Media",
        MediaType.LINK_CONTACT to "Contact", MediaType.LINK_CHANNEL to "Channel"
      ),
      AppContext.mediaMessagesLocalizations
    )
  }

  @Test
  fun readsResourcesAndLocale() {
    // The English text is expected here even under the de qualifier.
    assertEquals("File", AppContext.getString(R.string.push_notification_file_message))
    // robolectric.properties sets the qualifier "de"
    assertEquals("de", AppContext.getLocale().language)
  }
}
