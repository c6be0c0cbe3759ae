package app.notify

import app.core.AppContext
import app.model.MessageType
import org.json.JSONObject

class Message(json: String): JSONObject(json) {
    val id: String = optString("id")
    val sender: String = optString("sender")
    /**
     * Missing or unrecognised type names fall back to COMMON.
     */
    val type: MessageType = try { MessageType.valueOf(optString("type")) } catch (e: Exception) { MessageType.COMMON }
    val content: String = optString("content")
    val createDate: Long = optLong("createDate")
    /**
     * A missing key reads as an empty object; a JSON null is read as the text "null", so it is replaced with one too.
     */
    val metadata: CallMessage = CallMessage(optString("metadata", "{}").takeIf { it != "null" } ?: "{}")

    fun getLocalizedContent(): String {
        if (metadata.isLocalized) {
            try {
                val locale = AppContext.getLocale()
                // Localized content is an object keyed by language code; if parsing fails, the raw
                // content is returned.
                val localizedContent = JSONObject(content)
                // Fall back to English when the user's language has no (or a blank) entry.
                return localizedContent.optString(locale.language)?.let {
                    if (it.isBlank()) localizedContent.optString("en") else it
                } ?: localizedContent.optString("en")
            } catch (_: Exception) {}
        }
        return content
    }
}
