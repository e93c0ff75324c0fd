/*
 * Analytics event for deleted push messages, logged on the given FirebaseAnalytics instance with
 * no parameters.
 */
package messaging

import com.google.firebase.analytics.FirebaseAnalytics

object PushAnalyticsEvents {
  val MESSAGES_DELETED: (FirebaseAnalytics) -> Unit = { it.logEvent("push_messages_deleted", null) }
}
