package app.notify

import org.json.JSONObject

/**
 * Parsing happens on construction, so malformed JSON throws JSONException here.
 */
class JsonWithDefaults(json: String) : JSONObject(json) {
    /** Reads [key], falling back to [defaultValue] when the key is missing. */
    fun getStringOr(key: String, defaultValue: String): String = optString(key, defaultValue)
}
