/*
 * Layout helpers that pass their work to ActivityUtils. ActivityUtils' setScreenLayout in turn
 * calls setupToolbar here.
 */
package layouts

import android.app.Activity
import android.view.View
import android.widget.Toolbar
import com.lanviren.taxi.android.R
import shared.ActivityUtils

object ActivityLayouts {
  @JvmStatic
  fun setLayout(activity: Activity, layoutId: Int) = ActivityUtils.setContentLayout(activity, layoutId)

  /** The layout's toolbar navigation, where it has one, calls [callback]. */
  @JvmStatic
  fun setupToolbar(activity: Activity, callback: (View) -> Unit) {
    // A layout without R.id.toolbar leaves navigation unset. Where the view exists, it must be an
    // android.widget.Toolbar.
    activity.findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener { callback(it) }
  }

  @JvmStatic
  fun setLayoutWithToolbar(activity: Activity, layoutId: Int) = ActivityUtils.setScreenLayout(activity, layoutId)
}
