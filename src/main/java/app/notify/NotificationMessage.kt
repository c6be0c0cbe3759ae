/*
 * Pairs a type and text; style is lateinit, so reading it before assignment throws.
 */
package app.notify

import app.model.MessageType

class NotificationMessage(val type: MessageType, val text: String) {
    lateinit var style: androidx.core.app.NotificationCompat.MessagingStyle.Message
}
