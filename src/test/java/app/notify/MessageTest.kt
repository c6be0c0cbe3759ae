/*
 * Pins how Message and CallMessage read push JSON: field mapping, fallbacks for unknown or missing
 * values, localized content, and the media type derived from attached files.
 */
package app.notify

import app.model.MediaType
import app.model.MessageType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app runs as a German-speaking user here (robolectric.properties).
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @Test
    fun readsPushMessage() {
        val message = Message(
            """{"id":"m1","sender":"alice","type":"CHAT_INVITE","content":"hi","createDate":1700000000000,
               "metadata":{"callType":"video"}}"""
        )
        assertEquals("m1", message.id)
        assertEquals("alice", message.sender)
        assertEquals(MessageType.CHAT_INVITE, message.type)
        assertEquals("hi", message.content)
        assertEquals(1700000000000L, message.createDate)
        assertEquals("video", message.metadata.callType)
    }

    @Test
    fun unknownOrMissingTypeAndMetadataFallBack() {
        // An unrecognised type name falls back to COMMON instead of failing.
        assertEquals(MessageType.COMMON, Message("""{"type":"SOMETHING"}""").type)
        // Null and absent metadata must behave alike, giving an empty call type and TEXT media.
        for (json in listOf("""{"metadata":null}""", "{}")) {
            val message = Message(json)
            assertEquals(MessageType.COMMON, message.type)
            assertEquals("", message.metadata.callType)
            assertEquals(MediaType.TEXT, message.metadata.getResolvedMediaType())
        }
    }

    @Test
    fun localizedContentPicksUserLanguageThenEnglish() {
        // JSONObject escapes the content, which is itself JSON carried as a string value.
        fun localized(content: String, isLocalized: Boolean = true) = Message(
            JSONObject().put("content", content).put("metadata", JSONObject().put("isLocalized", isLocalized)).toString()
        ).getLocalizedContent()

        assertEquals("Hallo", localized("""{"de":"Hallo","en":"Hello"}"""))
        // A blank German entry counts as missing, so English is used.
        assertEquals("Hello", localized("""{"de":" ","en":"Hello"}"""))
        assertEquals("Hello", localized("""{"en":"Hello"}"""))
        // Content that is not JSON comes back unchanged.
        assertEquals("not json", localized("not json"))
        // With isLocalized false, the raw content is returned even when it is valid JSON.
        assertEquals("""{"de":"Hallo"}""", localized("""{"de":"Hallo"}""", isLocalized = false))
    }

    @Test
    fun resolvesMediaTypeFromFiles() {
        fun resolved(metadata: String) = CallMessage(metadata).getResolvedMediaType()

        assertEquals(MediaType.VIDEO, resolved("""{"mediaFiles":[{"mediaType":"VIDEO"},{"mediaType":"VIDEO"}]}"""))
        // Files of mixed types resolve to MEDIA.
        assertEquals(MediaType.MEDIA, resolved("""{"mediaFiles":[{"mediaType":"IMAGE"},{"mediaType":"VIDEO"}]}"""))
        // An unrecognised file type gives FILE, overriding the top-level IMAGE.
        assertEquals(MediaType.FILE, resolved("""{"mediaType":"IMAGE","mediaFiles":[{"mediaType":"UNKNOWN"}]}"""))
        // Without files, the top-level mediaType decides.
        assertEquals(MediaType.STICKER, resolved("""{"mediaType":"STICKER"}"""))
        assertEquals(MediaType.TEXT, resolved("""{"mediaType":"UNKNOWN"}"""))
    }
}
