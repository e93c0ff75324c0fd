/*
 * Launches an IntentSender with a request code and no fill-in intent or flags, then filters
 * results so only RESULT_OK data reaches a ResultLauncher's callback.
 */
package contracts

import android.app.Activity
import android.content.Intent
import android.content.IntentSender

/** Starts an IntentSender for a result; a result other than OK parses to null. */
class IntentSenderContract {
  fun launch(activity: Activity, requestCode: Int, input: IntentSender) =
    activity.startIntentSenderForResult(input, requestCode, null, 0, 0, 0)

  fun parseResult(resultCode: Int, data: Intent?) = if (resultCode == Activity.RESULT_OK) data else null
}
