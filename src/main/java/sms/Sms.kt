/*
 * SmsCodeReceiver passes the text of each SMS Retriever broadcast to callback and ignores
 * broadcasts without that text. SmsCodeRetriever captures the callback at once but creates the
 * receiver only on the first read of receiver.value.
 */
package sms

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands the message of each SMS_RETRIEVED broadcast to [callback]. */
class SmsCodeReceiver(private val callback: (String) -> Unit) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    intent.getStringExtra(EXTRA_SMS_MESSAGE)?.let(callback)
  }

  companion object {
    /**
     * The extra key under which the Google Play services SMS Retriever puts the message text.
     */
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
  }
}

class SmsCodeRetriever(val activity: Activity, callback: (String) -> Unit) {
  val receiver = lazy { SmsCodeReceiver(callback) }
}
