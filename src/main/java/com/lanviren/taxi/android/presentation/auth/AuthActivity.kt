/*
 * Drives the phone sign-in screen. onCreate sets the layout, hides the soft keyboard and sizes the
 * submit button. The views, the screen model and the progress controller are Kotlin lazies that
 * AuthViewInitializer builds from this activity and an index. Every resume resets the progress
 * controller. Only the first resume of an instance logs a phone-number-requested event and asks a
 * Google Play services sign-in client for a phone number hint. A delivered hint reaches
 * SuccessListenerAdapter, and a failure reaches PhoneHintCallback, the same callback type
 * registered with phoneHintLauncher.
 */
package com.lanviren.taxi.android.presentation.auth

import analytics.AnalyticsEventsLogger
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import authscreen.AuthScreen
import authui.AuthStaticInitializer
import authui.AuthViewInitializer
import authui.PhoneHintCallback
import basescreen.BaseActivity
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.lanviren.taxi.android.R
import contracts.IntentSenderContract
import di.AppGraph
import eventlog.EventLoggerExt
import handlers.ActivityCallback
import phonehint.PhoneHintRequest
import phonehint.SignInOptions
import screenmodel.ScreenModel
import shared.ActivityUtils
import shared.ApiCallLambda
import signin.IdentityFeatures
import signin.SignInClientImpl
import taskadapters.SuccessListenerAdapter
import viewutils.ViewDimensions
import widgets.ProgressController

class AuthActivity : BaseActivity(), AuthScreen {
  /**
   * Nothing here is built until the first .value read, and each holder is then created once per
   * activity instance.
   */
  val phoneNumberInputView = lazy(AuthViewInitializer(this, 7))
  val countryCodeView = lazy(AuthViewInitializer(this, 5))
  val progressController = lazy(AuthViewInitializer(this, 6))
  val smsRetrieverView = lazy(AuthViewInitializer(this, 8))
  val termsView = lazy(AuthViewInitializer(this, 4))
  val submitButtonView = lazy(AuthViewInitializer(this, 0))
  val errorView = lazy(AuthViewInitializer(this, 1))
  val titleView = lazy(AuthViewInitializer(this, 10))
  val subtitleView = lazy(AuthViewInitializer(this, 9))
  val countryPickerView = lazy(AuthViewInitializer(this, 3))
  val backButtonView = lazy(AuthStaticInitializer.INSTANCE)
  val viewModel = lazy(AuthViewInitializer(this, 2))
  /**
   * Not saved with instance state, so a recreated activity starts at false and logs and requests
   * the hint again.
   */
  var isEventLogged = false

  /**
   * Registered as a field initializer, so registration happens before the activity is started, as
   * registerForActivityResult requires.
   */
  val phoneHintLauncher = registerForActivityResult(PhoneHintCallback(this), IntentSenderContract())

  override fun getScreenModel(): ScreenModel {
    // The cast throws ClassCastException if the lazy value is not a ScreenModel.
    return viewModel.value as ScreenModel
  }

  override fun onResume() {
    super.onResume()

    (progressController.value as ProgressController).reset()

    // The flag is set before the request is sent, so a request that fails is not repeated on later
    // resumes.
    if (!this.isEventLogged) {
      isEventLogged = true
    } else {
      return
    }

    val logger = AppGraph.instance.analyticsEventsLogger.get() as AnalyticsEventsLogger

    EventLoggerExt.logEvent(logger, "DEV_PhoneNumberRequested")

    val options = PhoneHintRequest(0)

    // Requests the phone number hint from the sign-in client.
    val client: GoogleApi = SignInClientImpl(this, SignInOptions())
    // The call declares the PHONE_NUMBER_HINT feature, and its body, ApiCallLambda, carries the
    // client and the request options, and doRead then runs it.
    val callBuilder = TaskApiCall.Builder()
    callBuilder.features = arrayOf(IdentityFeatures.PHONE_NUMBER_HINT)
    callBuilder.body = ApiCallLambda(13, client, options)
    callBuilder.methodKey = 1653

    // A delivered hint goes to the success adapter. A failed request goes to PhoneHintCallback,
    // the same callback type the phone hint launcher uses.
    client.doRead(callBuilder.build()).addOnSuccessListener(SuccessListenerAdapter(ActivityCallback(this, 2), 12))
      .addOnFailureListener(PhoneHintCallback(this))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setContentLayout(this, R.layout.activity_auth)

    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

    val view: View = findViewById(R.id.auth_submit)
    ViewDimensions.applyDimension(view, R.dimen.auth_submit_height)
  }
}
