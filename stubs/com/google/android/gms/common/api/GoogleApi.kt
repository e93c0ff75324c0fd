// Stand-in for Google Play services' API client (a sign-in and device service that can't be had
// here): it holds the context and runs each call's body at once, on the caller's thread.
package com.google.android.gms.common.api

import android.content.Context
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.Task

open class GoogleApi(val context: Context) {
  /** Runs the call's body; the task holds its result or its failure. */
  fun doRead(call: TaskApiCall): Task<Any?> =
    try {
      Task(call.body(), null)
    } catch (e: Exception) {
      Task(null, e)
    }

  fun doWrite(call: TaskApiCall) = doRead(call)

  /** The client settings constants. */
  object Settings {
    // A string here, where Play services gives a Settings object.
    val DEFAULT_SETTINGS = "DEFAULT_SETTINGS"
  }
}

/** The API options constants. */
object Api {
  object ApiOptions {
    val NO_OPTIONS = "NO_OPTIONS"
  }
}
