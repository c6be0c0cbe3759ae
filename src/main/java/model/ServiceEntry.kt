/*
 * Holds an id and optional data text, like a service table row.
 */
package model

class ServiceEntry(val id: String, val data: String?)
