package androidx.emoji2.text

import android.app.Service
import di.AppGraph

/** Hands a new push token to the app component's handler. */
class m_2(private val appComponent: AppGraph, service: Service, private val token: String, kind: Int) : Runnable {
  override fun run() {
    appComponent.pushTokenHandler?.invoke(token)
  }
}
