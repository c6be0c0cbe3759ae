package app.core

import app.model.MediaType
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
    assertTrue(RuntimeEnvironment.getApplication() is MessengerApplication)
    assertEquals("Voice message", AppContext.mediaMessagesLocalizations[MediaType.VOICE])
  }
}
