/*
 * Reads message, contact, channel and service rows from an SQLite file under the app's app_flutter
 * data folder. The companion holds one helper, created by initialize, and forwards each lookup to
 * it, so initialize must run first. Every lookup runs a parameterized query, maps only the first
 * matching row to a model object, and returns null when nothing matches or the query throws
 * SQLiteException.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import app.notify.PushSettings
import model.ChannelEntry
import model.Contact
import model.ContactSettings
import model.ServiceEntry
import java.io.File

class ChatDatabase(context: Context): SQLiteOpenHelper(
  context,
  context.applicationInfo.dataDir + "/app_flutter/teleguard_database.db",
  null,
  readDbVersionFile(context)
) {
  companion object {
    private lateinit var client: ChatDatabase

    /**
     * The version comes from the db.version file next to the database and defaults to 4 when that
     * file is absent. Content that is not an integer makes toInt throw NumberFormatException from
     * the constructor.
     */
    private fun readDbVersionFile(context: Context): Int {
      val path = context.applicationInfo.dataDir + "/app_flutter/db.version"
      return if (File(path).exists())
        File(path).readText().toInt()
      else 4
    }

    fun getMessage(id: String): ContactSettings? = client.getMessage(id)

    fun getContact(serverId: String): Contact? = client.getContact(serverId)

    fun getChannel(id: String): ChannelEntry? = client.getChannel(id)

    fun getSettings(): PushSettings {
      // A missing settings row or a failed query gives PushSettings an empty JSON object.
      val data = client.getService("settings")?.data ?: "{}"
      return PushSettings(data)
    }

    fun initialize(context: Context) {
      if (!this::client.isInitialized) client = ChatDatabase(context)
    }
  }

  /**
   * Both callbacks are empty, so this helper never creates or migrates tables and only reads what
   * the file already holds.
   */
  override fun onCreate(db: SQLiteDatabase) {}

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

  fun getMessage(id: String): ContactSettings? {
    val db = readableDatabase
    // A query error, such as a missing table, is caught and returned as null, the same as no
    // match.
    val cursor = try {
      db.rawQuery("SELECT id, status FROM messages WHERE id = ?", arrayOf(id))
    } catch (e: SQLiteException)
      { return null }
    cursor.use {
      return if (it.moveToNext()) {
        val id = it.getString(it.getColumnIndex("id"))
        val status = it.getString(it.getColumnIndex("status"))
        ContactSettings(id, status)
      } else null
    }
  }

  fun getService(id: String): ServiceEntry? {
    val db = readableDatabase
    val cursor = try {
      db.rawQuery("SELECT * FROM service WHERE id = ?", arrayOf(id))
    } catch (e: SQLiteException)
      { return null }
    cursor.use {
      return if (it.moveToNext()) {
        val data = it.getString(it.getColumnIndex("data"))
        ServiceEntry(id, data)
      } else null
    }
  }

  fun getContact(serverId: String): Contact? {
    val db = readableDatabase
    val cursor = try {
      db.rawQuery("SELECT * FROM contacts WHERE serverId = ?", arrayOf(serverId))
    } catch (e: SQLiteException)
      { return null }
    cursor.use {
      return if (it.moveToNext()) {
        val alias = it.getString(it.getColumnIndex("alias"))
        // A NULL options column becomes an empty JSON object.
        val options = it.getString(it.getColumnIndex("options")) ?: "{}"
        val avatar = it.getBlob(it.getColumnIndex("avatar"))
        Contact(serverId, alias, options, avatar)
      } else null
    }
  }

  fun getChannel(id: String): ChannelEntry? {
    val db = readableDatabase
    val cursor = try {
      db.rawQuery("SELECT * FROM channels WHERE id = ?", arrayOf(id))
    } catch (e: SQLiteException)
      { return null }
    cursor.use {
      return if (it.moveToNext()) {
        val alias = it.getString(it.getColumnIndex("alias"))
        val avatarId = it.getString(it.getColumnIndex("avatarId"))
        ChannelEntry(id, alias, avatarId)
      } else null
    }
  }
}
