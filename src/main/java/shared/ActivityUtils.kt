/*
 * Activity helpers behind ActivityLayouts: setting content, setting content with a toolbar that
 * finishes the screen, fitting a view to system windows, and hiding the keyboard.
 */
package shared

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import layouts.ActivityLayouts

object ActivityUtils {
  @JvmStatic
  fun setContentLayout(activity: Activity, layoutId: Int) = activity.setContentView(layoutId)

  /** Sets the layout and makes its toolbar's navigation finish the screen. */
  @JvmStatic
  fun setScreenLayout(activity: Activity, layoutId: Int) {
    setContentLayout(activity, layoutId)
    // Must follow setContentLayout, since the toolbar is looked up in the new layout.
    ActivityLayouts.setupToolbar(activity) { activity.finish() }
  }

  /** Makes a view of the set layout fit the system windows. */
  @JvmStatic
  fun configureView(activity: Activity, viewId: Int) {
    activity.findViewById<View>(viewId).fitsSystemWindows = true
  }

  @JvmStatic
  fun hideKeyboard(activity: Activity) {
    // Falls back to the decor view when nothing has focus, which still supplies a window token.
    val view = activity.currentFocus ?: activity.window.decorView
    activity.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(view.windowToken, 0)
  }
}
