/*
 * Parses JSON text into a call type and a list of member strings.
 */
package app.notify

import org.json.JSONArray
import org.json.JSONObject

class CallInfo(json: String) : JSONObject(json) {
    val callType: String = optString("callType")
    val members: List<String> = parseMembers(optJSONArray("members"))

    /**
     * A missing or non-array members value yields an empty list rather than null.
     */
    private fun parseMembers(array: JSONArray?): List<String> {
        val list = mutableListOf<String>()
        if (array != null) {
            for (i in 0 until array.length()) {
                list.add(array.getString(i))
            }
        }
        return list
    }
}
