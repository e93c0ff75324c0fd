// Stand-in for Firebase Cloud Messaging (a Google service that can't be had here): whoever
// delivers messages drives the service by calling these methods (here, the tests).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
  open fun onMessageReceived(remoteMessage: RemoteMessage) {}

  open fun onDeletedMessages() {}

  open fun onNewToken(token: String) {}

  override fun onBind(intent: Intent?): IBinder? = null
}
