/*
 * Message kinds; COMMON is the fallback for unknown or missing types.
 */
package app.model

enum class MessageType {
    COMMON,
    INVITE,
    CHAT_INVITE,
}
