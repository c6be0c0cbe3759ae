/*
 * Holds an id and an optional status string.
 */
package model

class ContactSettings(val id: String, val status: String?)
