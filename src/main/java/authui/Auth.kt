/*
 * Supplies the sign-in screen's objects by index and fills in the phone number from a phone-hint
 * result. PhoneHintCallback is both the result callback and the failure listener. A result puts
 * the parsed number into the phone field, and a failure is only logged.
 */
package authui

import android.content.Intent
import com.google.android.gms.tasks.OnFailureListener
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.auth.AuthActivity
import com.lanviren.taxi.design.customviews.TextField
import logging.Logger
import phonehint.SignInOptions
import screenmodel.ScreenModel
import screenviews.DocumentsEmptyInitializer
import screenviews.ViewInitializer
import signin.SignInClientImpl
import widgets.ProgressController

class AuthViewInitializer(activity: AuthActivity, index: Int) : ViewInitializer(
  activity, index, R.id.auth_submit, R.id.auth_error, 0, R.id.auth_country_picker, R.id.auth_terms,
  R.id.auth_country_code, R.id.auth_progress, R.id.auth_phone, R.id.auth_sms_retriever, R.id.auth_subtitle, R.id.auth_title,
) {
  /**
   * Index 2 has id 0, so it yields a new ScreenModel. Index 6 wraps the progress view in
   * ProgressController. Every other index returns the view of ids[index].
   */
  override fun invoke() = when (index) {
    2 -> ScreenModel()
    6 -> ProgressController(view())
    else -> view()
  }
}

/** Like the Documents screen's empty initializer, it captures no activity and gives nothing. */
typealias AuthStaticInitializer = DocumentsEmptyInitializer

/** Puts the hint's phone number into the phone field; a failed request leaves the field for typing. */
class PhoneHintCallback(private val activity: AuthActivity) : (Intent) -> Unit, OnFailureListener {
  override fun invoke(data: Intent) {
    val number = SignInClientImpl(activity, SignInOptions()).getPhoneNumberFromIntent(data)
    (activity.phoneNumberInputView.value as TextField).setText(number)
  }

  override fun onFailure(e: Exception) = Logger.create(javaClass).error(e)
}
