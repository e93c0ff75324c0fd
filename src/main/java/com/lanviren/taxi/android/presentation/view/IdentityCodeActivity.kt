/*
 * Runs the SMS code entry screen. onCreate sets the layout, focuses the code field and starts the
 * Play services SMS Retriever. It then registers two broadcast receivers, which onDestroy
 * unregisters. The SMS receiver lives inside SmsCodeRetriever and listens for SMS_RETRIEVED
 * broadcasts, and the phone state receiver follows TelephonyManager phone state changes. Both
 * receivers are lazies read in onCreate and again in onDestroy, so the instance unregistered is
 * the one that was registered.
 */
package com.lanviren.taxi.android.presentation.view

import android.content.IntentFilter
import android.os.Bundle
import android.telephony.TelephonyManager
import basescreen.ScreenActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.lanviren.taxi.design.customviews.code.CodeEdit
import compat.ReceiverCompat
import helpers.PhoneStateReceiver
import identitycodeview.IdentityCodeView
import lazyinit.LazyFactory
import screenmodel.ScreenModel
import screenviews.IdentityCodeCallback
import screenviews.IdentityCodeViewInitializer
import shared.ActivityUtils
import shared.ApiCallTask
import sms.SmsCodeReceiver
import sms.SmsCodeRetriever
import smsclient.SmsFeatures
import smsclient.SmsRetrieverClientImpl
import smsretriever.SmsRetrieverApi
import widgets.ViewWrapper

class IdentityCodeActivity : ScreenActivity(), IdentityCodeView {
  val codeEditView = lazy(IdentityCodeViewInitializer(this, 5))
  val resendButtonView = lazy(IdentityCodeViewInitializer(this, 7))
  val timerView = lazy(IdentityCodeViewInitializer(this, 3))
  val verifyButtonView = lazy(IdentityCodeViewInitializer(this, 6))
  val codeInputContainer = lazy(IdentityCodeViewInitializer(this, 1))
  val errorView = lazy(IdentityCodeViewInitializer(this, 2))
  val viewModel = lazy(IdentityCodeViewInitializer(this, 0))
  /**
   * Built eagerly with an IdentityCodeCallback on this activity. It supplies the activity and the
   * lazy SmsCodeReceiver used in onCreate and onDestroy.
   */
  val smsRetriever = SmsCodeRetriever(this, IdentityCodeCallback(this, 0))
  /**
   * Created on first read in onCreate, and the same object is returned in onDestroy.
   */
  val phoneStateReceiver = LazyFactory.create(IdentityCodeViewInitializer(this, 4))

  override fun getScreenModel(): ScreenModel {
    return viewModel.value as ScreenModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_identity_code)

    ((codeInputContainer.value as ViewWrapper).view as CodeEdit).requestCodeFocus()

    // Starts the SMS retriever and listens for the retrieved message.
    val retriever = smsRetriever
    val activity = retriever.activity
    val client: GoogleApi = SmsRetrieverClientImpl(
      activity,
      activity,
      SmsRetrieverApi.API,
      Api.ApiOptions.NO_OPTIONS,
      GoogleApi.Settings.DEFAULT_SETTINGS
    )
    // The call declares the SMS_RETRIEVER feature, and its body is an ApiCallTask on the client.
    // doWrite sends it.
    val callBuilder = TaskApiCall.Builder()
    callBuilder.body = ApiCallTask(client, null, 12)
    callBuilder.features = arrayOf(SmsFeatures.SMS_RETRIEVER)
    callBuilder.methodKey = 1568
    client.doWrite(callBuilder.build())
    // Only broadcasts with this action reach the code receiver.
    val smsFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
    val codeReceiver = retriever.receiver.value as SmsCodeReceiver
    // The permission string is passed along with the filter, so senders are limited to apps
    // holding it.
    ReceiverCompat.registerReceiver(
      retriever.activity,
      codeReceiver,
      smsFilter,
      "com.google.android.gms.auth.api.phone.permission.SEND"
    )

    // Passes no broadcast permission, unlike the SMS receiver above.
    registerReceiver(
      phoneStateReceiver.value as PhoneStateReceiver,
      IntentFilter().apply { addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED) }
    )
  }

  override fun onDestroy() {
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
    // these calls depend on onCreate having registered both.
    super.onDestroy()

    val retriever = smsRetriever
    retriever.activity.unregisterReceiver(retriever.receiver.value as SmsCodeReceiver)

    unregisterReceiver(phoneStateReceiver.value as PhoneStateReceiver)
  }
}
