package app.notify

import app.model.MediaType
import org.json.JSONObject

class CallMessage(json: String): JSONObject(json) {
    val sender = optString("sender")
    val isLocalized = optBoolean("isLocalized")
    val callType = optString("callType") ?: ""
    private val clientVersion = optString("client-version") ?: ""
    /**
     * Unknown or missing names default to TEXT here, but FILE in MediaFile.
     */
    private val mediaType = try { MediaType.valueOf(optString("mediaType")) } catch (e: Exception) { MediaType.TEXT }
    /**
     * A missing array gives an empty list, so the declared mediaType decides.
     */
    private val mediaFiles = optJSONArray("mediaFiles")?.mapObjects { file -> MediaFile(file) } ?: emptyList()

    fun getResolvedMediaType(): MediaType = when {
        // If all media files share the type of the last one, return it; otherwise MEDIA.
        mediaFiles.isNotEmpty() -> {
            val lastType = mediaFiles.last().mediaType
            // For example, [FILE, FILE] gives FILE and [TEXT, FILE] gives MEDIA.
            if (mediaFiles.all { it.mediaType == lastType }) lastType
            else MediaType.MEDIA
        }
        // If mediaFiles is empty, return the mediaType field.
        else -> mediaType
    }
}
