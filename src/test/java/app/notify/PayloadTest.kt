/*
 * Pins how the small push payload readers fill their fields, with empty defaults for anything
 * absent, and checks that malformed JSON is rejected.
 */
package app.notify

import app.model.MessageType
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayloadTest {
    @Test
    fun readsCallInfo() {
        val call = CallInfo("""{"callType":"audio","members":["alice","bob"]}""")
        assertEquals("audio", call.callType)
        assertEquals(listOf("alice", "bob"), call.members)
        // Without members, the list is empty rather than null.
        assertEquals(emptyList<String>(), CallInfo("""{"callType":"video"}""").members)
    }

    @Test
    fun inviteCarriesAliasOrServerIdByType() {
        val json = """{"alias":"Team","serverId":"s1"}"""
        // The same JSON yields alias only for INVITE, serverId only for CHAT_INVITE and neither
        // for COMMON; skipped fields are empty strings.
        val invite = InviteMessage(json, MessageType.INVITE)
        assertEquals(listOf("Team", ""), listOf(invite.alias, invite.serverId))
        val chatInvite = InviteMessage(json, MessageType.CHAT_INVITE)
        assertEquals(listOf("", "s1"), listOf(chatInvite.alias, chatInvite.serverId))
        val common = InviteMessage(json, MessageType.COMMON)
        assertEquals(listOf("", ""), listOf(common.alias, common.serverId))
    }

    @Test
    fun readsAnnouncement() {
        val announcement = Announcement("""{"header":"News","content":"Update"}""")
        assertEquals(listOf("News", "Update"), listOf(announcement.header, announcement.content))
        // An empty object gives an empty header and content.
        val empty = Announcement("{}")
        assertEquals(listOf("", ""), listOf(empty.header, empty.content))
    }

    @Test
    fun stringWithDefault() {
        val json = JsonWithDefaults("""{"name":"alice"}""")
        assertEquals("alice", json.getStringOr("name", "nobody"))
        assertEquals("nobody", json.getStringOr("missing", "nobody"))
    }

    @Test(expected = JSONException::class)
    fun malformedJsonThrows() {
        // The constructor itself parses, so bad JSON throws before any getter is called.
        JsonWithDefaults("{name")
    }
}
