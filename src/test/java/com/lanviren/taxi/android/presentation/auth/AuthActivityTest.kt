/*
 * Checks the sign-in screen. Analytics is logged once across resumes, and the window and layout
 * are set up at start. With no phone number hint, the failure is logged and the field is left
 * empty. With a hint, its intent sender is launched and a successful result fills the phone field.
 * The hint is supplied through a static field on SignInClientImpl.
 */
package com.lanviren.taxi.android.presentation.auth

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.view.WindowManager.LayoutParams
import com.lanviren.taxi.design.customviews.TextField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import signin.SignInClientImpl
import widgets.ProgressController

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
  @After
  fun dropHint() {
    // The hint is static, so it is reset after each run to keep one test's hint out of the next.
    SignInClientImpl.phoneNumberHint = null
  }

  private fun phoneField(activity: AuthActivity) = activity.phoneNumberInputView.value as TextField

  @Test
  fun firstResumeLogsTheEventAndAsksForAHint() {
    val controller = Robolectric.buildActivity(AuthActivity::class.java).setup()
    // Pausing and resuming gives a second resume, to check that the event is not logged again.
    controller.pause().resume()
    val activity = controller.get()

    // Only messages that start with the event name are counted. Exactly one means a later resume
    // skips the logging.
    val events = ShadowLog.getLogsForTag("FirebaseAnalytics").filter { it.msg.startsWith("DEV_PhoneNumberRequested") }
    assertEquals(1, events.size)
    // The keyboard starts hidden, and the mask keeps only the state bits.
    assertEquals(LayoutParams.SOFT_INPUT_STATE_HIDDEN, activity.window.attributes.softInputMode and LayoutParams.SOFT_INPUT_MASK_STATE)
    // A view's height must equal a dimension resource once the screen has started.
    assertEquals(activity.resources.getDimensionPixelSize(2131166050), activity.findViewById<View>(2131361922).layoutParams.height)
    // The progress is not shown at start.
    assertFalse((activity.progressController.value as ProgressController).enabled)
    // No hint by default: the failure is logged and the field stays empty for typing.
    assertTrue(ShadowLog.getLogsForTag("PhoneHintCallback").any { it.throwable?.message == "No hint available" })
    // With no hint, no intent sender is launched.
    assertNull(shadowOf(activity).lastIntentSenderRequest)
    assertEquals("", phoneField(activity).getText())
  }

  @Test
  fun aHintsResultFillsThePhoneField() {
    val app = RuntimeEnvironment.getApplication()
    // Any pending intent works here, since only its intent sender is compared.
    val hint = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
    // The hint is set before the activity is built, because startup is when the hint is asked for.
    SignInClientImpl.phoneNumberHint = hint
    val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    val request = shadowOf(activity).lastIntentSenderRequest
    // The activity must launch exactly the hint's intent sender.
    assertEquals(hint.intentSender, request.intentSender)
    // A cancelled result leaves the field empty.
    shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null)
    assertEquals("", phoneField(activity).getText())
    val result = Intent().putExtra(SignInClientImpl.EXTRA_PHONE_NUMBER, "+15550107734")
    // An OK result's phone number extra is written into the field as it is.
    shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, result)
    assertEquals("+15550107734", phoneField(activity).getText())
  }
}
