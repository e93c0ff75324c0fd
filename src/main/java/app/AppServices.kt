/*
 * Lets any Context reach the app's object graph by casting its application context to AppServices.
 */
package app

import android.content.Context
import di.AppGraph

/** What the Application gives its components. */
interface AppServices {
  fun appComponent(): AppGraph

  companion object {
    @JvmStatic
    fun get(context: Context) = context.applicationContext as AppServices
  }
}
