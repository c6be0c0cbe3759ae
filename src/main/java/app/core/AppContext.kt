/*
 * Holds one process-wide Android Context for string and locale lookups, and resolves the
 * push-notification label for each media type once from it. initialize must run before any other
 * member, because getLocale and getString read the lateinit context and mediaMessagesLocalizations
 * stays unset until then.
 */
package app.core

import android.content.Context
import android.os.Build
import ch.swisscows.messenger.teleguardapp.R
import java.util.Locale
import app.model.MediaType

class AppContext {
  companion object {
    private lateinit var context: Context
    lateinit var mediaMessagesLocalizations: Map<MediaType, String>

    /**
     * From API 24 (N) the configuration holds a locale list and its first entry is the preferred
     * one; older versions only have the single deprecated locale field.
     */
    fun getLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      context.resources.configuration.locales[0]
    } else {
      context.resources.configuration.locale
    }

    fun getString(key: Int): String {
      return context.getString(key)
    }

    fun initialize(context: Context) {
      // Only the first call takes effect and later contexts are ignored, so the labels stay in the
      // language active at that first call.
      if (!this::context.isInitialized) {
        this.context = context
        mediaMessagesLocalizations =
            mapOf(
                MediaType.VOICE to context.getString(R.string.push_notification_voice_message),
                MediaType.IMAGE to context.getString(R.string.push_notification_image_message),
                MediaType.FILE to context.getString(R.string.push_notification_file_message),
                MediaType.STICKER to context.getString(R.string.push_notification_sticker_message),
                MediaType.VIDEO to context.getString(R.string.push_notification_video_message),
                MediaType.MEDIA to context.getString(R.string.push_notification_media_message),
                MediaType.LINK_CONTACT to context.getString(R.string.push_notification_contact_message),
                MediaType.LINK_CHANNEL to context.getString(R.string.push_notification_channel_message)
            )
      }
    }
  }
}
