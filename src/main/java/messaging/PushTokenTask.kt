/*
 * A Runnable that passes the token to AppGraph.pushTokenHandler; with no handler set, the token is
 * dropped.
 */
package messaging

import android.app.Service
import di.AppGraph

/** Hands a new push token to the app component's handler. */
class PushTokenTask(private val appComponent: AppGraph, service: Service, private val token: String, kind: Int) : Runnable {
  override fun run() {
    appComponent.pushTokenHandler?.invoke(token)
  }
}
