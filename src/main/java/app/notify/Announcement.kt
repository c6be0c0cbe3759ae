/*
 * Reads header and content from JSON text; missing keys give empty strings.
 */
package app.notify

import org.json.JSONObject

class Announcement(json: String) : JSONObject(json) {
    private val id: String = optString("id")
    val header: String = optString("header")
    val content: String = optString("content")
}
