/*
 * Contact row; options holds JSON text, read back as {} when the column is NULL.
 */
package model

class Contact(val serverId: String, val alias: String?, val options: String, val avatar: ByteArray?)
