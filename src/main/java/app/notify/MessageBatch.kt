/*
 * Groups notification messages under a start and end index; the list starts empty.
 */
package app.notify

class MessageBatch(
    val startIndex: Int,
    val endIndex: Int,
    val messages: ArrayList<NotificationMessage> = arrayListOf(),
)
