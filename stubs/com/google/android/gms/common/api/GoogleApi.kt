// Stand-in for Google Play services' API client (a sign-in and device service that can't be had
// here): it holds the context and runs each call's body at once, on the caller's thread.
package com.google.android.gms.common.api

import android.content.Context
import com.google.android.gms.common.api.internal.r_2
import com.google.android.gms.tasks.Task

open class g_2(val context: Context) {
  /** Runs the call's body; the task holds its result or its failure. */
  fun d(kind: Int, call: r_2.Call): Task<Any?> =
    try {
      Task(call.body(), null)
    } catch (e: Exception) {
      Task(null, e)
    }
}

/** The API options constants. */
object b_2 {
  val q = "NO_OPTIONS"
}

/** The client settings constants. */
object f_2 {
  val c = "DEFAULT_SETTINGS"
}
