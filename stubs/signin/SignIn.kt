// Stand-in for Google Play services' sign-in client (a sign-in service that can't be had here).
// It has no phone-number hint unless a test gives it one; the phone number comes back in the
// hint's result intent.
package signin

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.common.api.GoogleApi
import phonehint.SignInOptions

class SignInClientImpl(activity: Activity, val options: SignInOptions) : GoogleApi(activity) {
  /**
   * A missing number throws IllegalArgumentException here, where Play services throws
   * ApiException.
   */
  fun getPhoneNumberFromIntent(data: Intent): String =
    data.getStringExtra(EXTRA_PHONE_NUMBER) ?: throw IllegalArgumentException("No phone number in the result")

  companion object {
    const val EXTRA_PHONE_NUMBER = "phone_number"

    /** The hint the next request gets; null answers "no hint available". */
    var phoneNumberHint: PendingIntent? = null
  }
}

object IdentityFeatures {
  const val PHONE_NUMBER_HINT = "phone_number_hint"
}
