/*
 * Checks the code entry screen. It starts focused with the keyboard shown. It fills its code field
 * from SMS retriever broadcasts and from ringing incoming calls. It unregisters both receivers
 * when destroyed. Broadcasts are sent through the application and delivered by idling the main
 * looper.
 */
package com.lanviren.taxi.android.presentation.view

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import com.lanviren.taxi.design.customviews.code.CodeEdit
import helpers.PhoneStateReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sms.SmsCodeReceiver

@RunWith(RobolectricTestRunner::class)
class IdentityCodeActivityTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * JUnit makes a new instance for each test, so each test gets a freshly set-up activity.
   */
  private val controller = Robolectric.buildActivity(IdentityCodeActivity::class.java).setup()
  private val codeEdit = controller.get().codeEditView.value as CodeEdit

  private fun send(intent: Intent) {
    // The SMS retriever's broadcasts come from a sender that holds its permission.
    shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
    // sendBroadcast only queues the broadcast. Idling the main looper runs the receivers before
    // any assertion.
    app.sendBroadcast(intent)
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun sms(message: String?) =
    send(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtra(SmsCodeReceiver.EXTRA_SMS_MESSAGE, message))

  /**
   * Builds a phone state broadcast with the state and incoming number extras that the receiver
   * reads.
   */
  private fun call(state: String, number: String) = send(
    Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
      .putExtra(TelephonyManager.EXTRA_STATE, state)
      .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
  )

  @Test
  fun anSmsPutsItsCodeIntoTheField() {
    // The code field has focus and the keyboard is up as soon as the screen opens.
    assertTrue(codeEdit.isFocused)
    assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    // The digits are taken out of the message text.
    sms("Your code is 4821")
    assertEquals("4821", codeEdit.text.toString())
    // A broadcast with no message leaves the previous code in place.
    sms(null)
    assertEquals("4821", codeEdit.text.toString())
    // The four-digit run is picked, not the lone 5.
    sms("Code 1234, valid 5 minutes")
    assertEquals("1234", codeEdit.text.toString())
  }

  @Test
  fun aRingingCallGivesTheNumbersLastDigits() {
    // On a ringing call, the last four digits of the number become the code.
    call(TelephonyManager.EXTRA_STATE_RINGING, "+1 555 010 7734")
    assertEquals("7734", codeEdit.text.toString())
    // Other call states are ignored, so the earlier code stays.
    call(TelephonyManager.EXTRA_STATE_IDLE, "+1 555 010 9999")
    assertEquals("7734", codeEdit.text.toString())
  }

  @Test
  fun destroyUnregistersBothReceivers() {
    // Compares by receiver class, because the receiver instances belong to the screen.
    fun receivers() = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass }
    assertTrue(receivers().containsAll(listOf(SmsCodeReceiver::class.java, PhoneStateReceiver::class.java)))
    controller.destroy()
    assertTrue(receivers().none { it == SmsCodeReceiver::class.java || it == PhoneStateReceiver::class.java })
  }
}
