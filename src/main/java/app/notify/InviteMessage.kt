/*
 * Parses invite JSON, keeping alias only for INVITE and serverId only for CHAT_INVITE; any other
 * type leaves both empty.
 */
package app.notify

import app.model.MessageType
import org.json.JSONObject

class InviteMessage(rawContent: String, type: MessageType) : JSONObject(rawContent) {
    val serverId = serverIdFor(type)
    val alias = aliasFor(type)

    private fun aliasFor(type: MessageType): String = if (type == MessageType.INVITE) optString("alias") else ""

    private fun serverIdFor(type: MessageType): String = if (type == MessageType.CHAT_INVITE) optString("serverId") else ""
}
