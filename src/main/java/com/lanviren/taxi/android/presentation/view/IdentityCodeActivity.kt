package com.lanviren.taxi.android.presentation.view

import android.content.IntentFilter
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.activity.result.c_2
import basescreen.ScreenActivity
import com.google.android.gms.common.api.g_2
import com.google.android.gms.common.api.internal.r_2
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

/**
 * Verification code screen. onCreate registers two receivers and onDestroy unregisters them, so
 * the two methods must change together.
 */
class IdentityCodeActivity : ScreenActivity(), IdentityCodeView {
  val codeEditView = c_2.u(IdentityCodeViewInitializer(this, 5))
  val resendButtonView = c_2.u(IdentityCodeViewInitializer(this, 7))
  val timerView = c_2.u(IdentityCodeViewInitializer(this, 3))
  val verifyButtonView = c_2.u(IdentityCodeViewInitializer(this, 6))
  val codeInputContainer = c_2.u(IdentityCodeViewInitializer(this, 1))
  val errorView = c_2.u(IdentityCodeViewInitializer(this, 2))
  val viewModel = c_2.u(IdentityCodeViewInitializer(this, 0))
  val smsRetriever = SmsCodeRetriever(this, IdentityCodeCallback(this, 0))
  val smsReceiver = LazyFactory.create(IdentityCodeViewInitializer(this, 4))

  override fun getScreenModel(): ScreenModel {
    return viewModel.value as ScreenModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, 2131558521)

    ((codeInputContainer.value as ViewWrapper).view as CodeEdit).requestCodeFocus()

    // Starts the SMS retriever and listens for the retrieved message.
    val retriever = smsRetriever
    val activity = retriever.activity
    val client: g_2 = SmsRetrieverClientImpl(
      activity,
      activity,
      SmsRetrieverApi.API,
      com.google.android.gms.common.api.b_2.q,
      com.google.android.gms.common.api.f_2.c
    )
    val callBuilder = r_2()
    callBuilder.e = ApiCallTask(client, null, 12)
    callBuilder.b = arrayOf(SmsFeatures.SMS_RETRIEVER)
    callBuilder.d = 1568
    // Starts the SMS retriever. The result is not awaited here; the message arrives as the
    // broadcast registered below.
    client.d(1, callBuilder.a())
    // The action must match the broadcast the SMS retriever sends, or the code is never received.
    val smsFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
    val codeReceiver = retriever.receiver.value as SmsCodeReceiver
    // Only senders holding this permission can deliver this broadcast, so other apps cannot push a
    // fake code.
    ReceiverCompat.registerReceiver(
      retriever.activity,
      codeReceiver,
      smsFilter,
      "com.google.android.gms.auth.api.phone.permission.SEND"
    )

    // Also listens for phone state changes while the screen exists.
    registerReceiver(
      smsReceiver.value as PhoneStateReceiver,
      IntentFilter().apply { addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED) }
    )
  }

  override fun onDestroy() {
    super.onDestroy()

    val retriever = smsRetriever
    // Unregistering a receiver that was never registered throws. This relies on onCreate always
    // registering both receivers.
    retriever.activity.unregisterReceiver(retriever.receiver.value as SmsCodeReceiver)

    unregisterReceiver(smsReceiver.value as PhoneStateReceiver)
  }
}
