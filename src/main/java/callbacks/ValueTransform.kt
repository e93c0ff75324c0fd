/*
 * Runs one of two actions by kind. Kind 4 ignores arg, and kind 5 needs arg to be the analytics
 * instance; other kinds do nothing.
 */
package callbacks

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage

/** 4: finishes the activity [value]; 5: logs the push message [value] as received to the given analytics. */
class ValueTransform(private val value: Any?, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(arg: Any?) {
    when (kind) {
      4 -> (value as Activity).finish()
      // push_tag is null when the message data lacks that key.
      5 -> (arg as FirebaseAnalytics).logEvent(
        "push_received",
        Bundle().apply { putString("push_tag", (value as RemoteMessage).data["push_tag"]) },
      )
    }
  }
}
