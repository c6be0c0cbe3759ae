/*
 * Reads push flags from JSON; channel notifications default on, while author and content hiding
 * default off.
 */
package app.notify

import org.json.JSONObject

class PushSettings(json: String): JSONObject(json) {
    val channelsNotificationsEnabled = optBoolean("enableChannelsNotifications", true)
    val hidePushAuthor = optBoolean("hidePushAuthor", false)
    val hidePushContent = optBoolean("hidePushContent", false)
}
