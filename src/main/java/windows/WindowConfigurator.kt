/*
 * Turns on the fullscreen, hide-navigation and sticky immersive flags on the activity's decor
 * view. Passing false leaves the existing flags as they are rather than clearing them.
 */
package windows

import android.app.Activity
import android.view.View

object WindowConfigurator {
  /** [fullscreen] hides the system bars. */
  @JvmStatic
  fun configure(activity: Activity, fullscreen: Boolean) {
    if (fullscreen) {
      activity.window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
  }
}
