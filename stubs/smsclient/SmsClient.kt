// Stand-in for Google Play services' SMS retriever client (a device service that can't be had
// here): the retrieved message arrives as an SMS_RETRIEVED broadcast.
package smsclient

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.GoogleApi

class SmsRetrieverClientImpl(context: Context, activity: Activity, api: Any, options: Any, settings: Any) : GoogleApi(context)

object SmsFeatures {
  const val SMS_RETRIEVER = "sms_retriever"
}
