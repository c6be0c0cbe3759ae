/*
 * Keeps only the mediaType key and parses it, falling back to FILE if unrecognized.
 */
package app.notify

import app.model.MediaType
import org.json.JSONObject

class MediaFile(obj: JSONObject) : JSONObject(obj, arrayOf("mediaType")) {
    val mediaType = try {
        MediaType.valueOf(optString("mediaType"))
    } catch (e: Exception) {
        MediaType.FILE
    }
}
