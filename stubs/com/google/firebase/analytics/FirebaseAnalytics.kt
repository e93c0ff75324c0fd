// Stand-in for Firebase Analytics (a Google service that can't be had here): each event goes to
// the Android log under the tag FirebaseAnalytics, where a test can read it.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
  fun logEvent(name: String, params: Bundle?) {
    Log.i("FirebaseAnalytics", "$name $params")
  }

  companion object {
    private val instance = FirebaseAnalytics()

    @JvmStatic
    fun getInstance(context: Context) = instance
  }
}
