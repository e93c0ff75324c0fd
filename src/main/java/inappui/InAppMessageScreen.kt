/*
 * Set both fields before invoking; a null message shows as the text null. The dialog is built on
 * the UI thread, so invoke may run on any thread.
 */
package inappui

import android.app.Activity
import android.app.AlertDialog

/** Shows the in-app message [message], titled with its [typeName], in an activity. */
class InAppMessageScreen : (Activity) -> Unit {
  var message: Any? = null
  var typeName: String? = null

  override fun invoke(activity: Activity) = activity.runOnUiThread {
    AlertDialog.Builder(activity).setTitle(typeName).setMessage(message.toString()).show()
  }
}
