/*
 * ActivityViewProvider finds the 3-D Secure WebView in the activity's layout, or null where the
 * layout lacks it. ActivityCallback starts a PendingIntent phone hint through the AuthActivity's
 * phoneHintLauncher, so its result reaches that launcher's callback.
 */
package handlers

import android.app.Activity
import android.app.PendingIntent
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.auth.AuthActivity

/** The 3-D Secure WebView. */
class ActivityViewProvider(private val activity: Activity, kind: Int) : () -> Any? {
  override fun invoke(): Any? = activity.findViewById(R.id.card_3ds_web_view)
}

/** Launches the phone hint's PendingIntent for its result. */
class ActivityCallback(private val activity: AuthActivity, kind: Int) : (Any?) -> Unit {
  /**
   * A hint that is not a PendingIntent throws ClassCastException.
   */
  override fun invoke(hint: Any?) = activity.phoneHintLauncher.launch((hint as PendingIntent).intentSender)
}
