// Stand-ins for Google Play services' call bodies: the phone-number hint request, and the start
// of the SMS retriever.
package shared

import com.google.android.gms.common.api.GoogleApi
import signin.SignInClientImpl

/** The phone-number hint: the hint's PendingIntent, or a failure when there is none. */
class ApiCallLambda(kind: Int, client: GoogleApi, request: Any?) : () -> Any? {
  override fun invoke(): Any? = SignInClientImpl.phoneNumberHint ?: throw IllegalStateException("No hint available")
}

/** Starts the SMS retriever: it succeeds, and the code then arrives as a broadcast. */
class ApiCallTask(client: GoogleApi, request: Any?, kind: Int) : () -> Any? {
  override fun invoke(): Any? = null
}
