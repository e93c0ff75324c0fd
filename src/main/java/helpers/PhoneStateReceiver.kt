/*
 * Gets a verification code from an incoming call's number. Broadcasts in any state other than
 * ringing are ignored, and so is a missing number.
 */
package helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

/** A ringing call's number ends with the code: its last [codeLength] digits go to [callback]. */
class PhoneStateReceiver(private val codeLength: Int, private val callback: (String) -> Unit) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) != TelephonyManager.EXTRA_STATE_RINGING) return
    // Keeps digits only: +1 (555) 123-4567 with codeLength 4 gives 4567. A number with fewer
    // digits than that is passed whole.
    intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)?.filter(Char::isDigit)?.takeLast(codeLength)?.let(callback)
  }
}
