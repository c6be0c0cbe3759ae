/*
 * Initializes AppContext, CipherHolder and ChatDatabase, in that order, when the application
 * process starts.
 */
package app.core

import android.app.Application
import database.ChatDatabase

class MessengerApplication : Application() {
  override fun onCreate() {
    super.onCreate()
    AppContext.initialize(this)
    CipherHolder.initialize()
    ChatDatabase.initialize(this)
  }
}
