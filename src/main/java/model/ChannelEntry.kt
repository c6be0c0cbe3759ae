/*
 * Channel row as read from the channels table.
 */
package model

class ChannelEntry(val id: String, val alias: String?, val avatarId: String?)
