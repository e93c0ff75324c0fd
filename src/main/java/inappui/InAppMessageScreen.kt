package inappui

import android.app.Activity
import android.app.AlertDialog

/** Shows the in-app message [init], titled with its type name [modifier], in an activity. */
class InAppMessageScreen : (Activity) -> Unit {
  var init: Any? = null
  var modifier: String? = null

  override fun invoke(activity: Activity) = activity.runOnUiThread {
    AlertDialog.Builder(activity).setTitle(modifier).setMessage(init.toString()).show()
  }
}
