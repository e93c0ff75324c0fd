/*
 * Forwards named events with optional parameters to Firebase Analytics, looking up its instance
 * for the stored context on every call.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events to Firebase Analytics. */
class AnalyticsEventsLogger(private val context: Context) {
  fun logEvent(name: String, params: Bundle?) {
    FirebaseAnalytics.getInstance(context).logEvent(name, params)
  }
}
