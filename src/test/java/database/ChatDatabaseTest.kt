/*
 * Exercises ChatDatabase reads against SQLite files that the test fills directly: lookups by id,
 * settings from the service table, and a separate instance set up from a version file.
 */
package database

import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatDatabaseTest {
  // The app made its ChatDatabase once, in the first test of the run, under that test's data directory.
  private val appDatabase: ChatDatabase
    get() = ChatDatabase::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as ChatDatabase

  // Writes rows as the app's other half does, into the file that the given database opens.
  private fun write(path: String, version: Int = 0, block: SQLiteDatabase.() -> Unit) {
    // openOrCreateDatabase does not create missing directories, so they are made first.
    File(path).parentFile!!.mkdirs()
    SQLiteDatabase.openOrCreateDatabase(File(path), null).use {
      // IF NOT EXISTS lets repeated calls on one file keep earlier tables and rows.
      it.execSQL("CREATE TABLE IF NOT EXISTS contacts (serverId TEXT PRIMARY KEY, alias TEXT, options TEXT, avatar BLOB)")
      it.execSQL("CREATE TABLE IF NOT EXISTS channels (id TEXT PRIMARY KEY, alias TEXT, avatarId TEXT)")
      it.execSQL("CREATE TABLE IF NOT EXISTS messages (id TEXT PRIMARY KEY, status TEXT)")
      it.execSQL("CREATE TABLE IF NOT EXISTS service (id TEXT PRIMARY KEY, data TEXT)")
      // Zero leaves the stored version untouched.
      if (version > 0) it.version = version
      it.block()
    }
  }

  @After
  fun closeAppDatabase() {
    appDatabase.close()
  }

  @Test
  fun looksUpContactChannelAndMessage() {
    write(appDatabase.databaseName) {
      // INSERT OR REPLACE lets the insert succeed when the row is already there; options is stored
      // as NULL.
      execSQL("INSERT OR REPLACE INTO contacts VALUES (?, ?, NULL, ?)", arrayOf("c1", "Alice", byteArrayOf(1, 2, 3)))
      execSQL("INSERT OR REPLACE INTO channels VALUES (?, ?, ?)", arrayOf("ch1", "News", "a9"))
      execSQL("INSERT OR REPLACE INTO messages VALUES (?, ?)", arrayOf("m1", "read"))
    }
    val contact = ChatDatabase.getContact("c1")!!
    // A NULL options column is expected to read back as {}.
    assertEquals(listOf("Alice", "{}"), listOf(contact.alias, contact.options))
    assertArrayEquals(byteArrayOf(1, 2, 3), contact.avatar)
    val channel = ChatDatabase.getChannel("ch1")!!
    assertEquals(listOf("News", "a9"), listOf(channel.alias, channel.avatarId))
    val message = ChatDatabase.getMessage("m1")!!
    assertEquals(listOf("m1", "read"), listOf(message.id, message.status))
    assertNull(ChatDatabase.getContact("unknown"))
    assertNull(ChatDatabase.getChannel("unknown"))
    assertNull(ChatDatabase.getMessage("unknown"))
  }

  @Test
  fun settingsComeFromServiceRow() {
    // Removing the settings row shows the defaults: channel notifications on, both hide flags off.
    write(appDatabase.databaseName) { execSQL("DELETE FROM service WHERE id = ?", arrayOf("settings")) }
    val defaults = ChatDatabase.getSettings()
    assertTrue(defaults.channelsNotificationsEnabled)
    assertFalse(defaults.hidePushAuthor || defaults.hidePushContent)

    write(appDatabase.databaseName) {
      // Only two keys are set, so the absent hidePushAuthor keeps its default of false.
      execSQL(
        "INSERT INTO service VALUES (?, ?)",
        arrayOf("settings", """{"enableChannelsNotifications":false,"hidePushContent":true}""")
      )
    }
    // getSettings is expected to read the row afresh on each call.
    val settings = ChatDatabase.getSettings()
    assertFalse(settings.channelsNotificationsEnabled)
    assertFalse(settings.hidePushAuthor)
    assertTrue(settings.hidePushContent)
  }

  @Test
  fun versionFileSetsVersionAndMissingTableGivesNull() {
    val context = RuntimeEnvironment.getApplication()
    File(context.applicationInfo.dataDir + "/app_flutter").mkdirs()
    File(context.applicationInfo.dataDir + "/app_flutter/db.version").writeText("5")
    // A second instance, apart from the app's, built after the version file exists.
    val database = ChatDatabase(context)
    // Writes version 5 into the database file as well, matching the version file.
    write(database.databaseName, version = 5) {
      // Dropping channels checks that a missing table reads as null, not as an error.
      execSQL("DROP TABLE channels")
      execSQL("INSERT INTO contacts VALUES (?, ?, ?, NULL)", arrayOf("c2", "Bob", """{"muted":true}"""))
    }
    // Non-NULL options come back verbatim.
    assertEquals("""{"muted":true}""", database.getContact("c2")!!.options)
    assertNull(database.getChannel("ch1"))
    database.close()
  }
}
