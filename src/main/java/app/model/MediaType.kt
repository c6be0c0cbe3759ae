/*
 * Kinds of content that a message can carry.
 */
package app.model

enum class MediaType {
    TEXT,
    VOICE,
    IMAGE,
    FILE,
    STICKER,
    VIDEO,
    MEDIA,
    LINK_CONTACT,
    LINK_CHANNEL,
}
