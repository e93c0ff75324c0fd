package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import androidx.activity.result.c_2
import basescreen.ScreenActivity
import screenviews.SignInStatusViewInitializer
import shared.ActivityUtils
import signinstatusview.SignInStatusView

/**
 * Sign-in status screen. None of its ten views is touched in onCreate, so each is created on first
 * access.
 */
class SignInStatusActivity : ScreenActivity(), SignInStatusView {
  val titleView = c_2.u(SignInStatusViewInitializer(this, 2))
  val messageView = c_2.u(SignInStatusViewInitializer(this, 7))
  val iconView = c_2.u(SignInStatusViewInitializer(this, 5))
  val retryButtonView = c_2.u(SignInStatusViewInitializer(this, 8))
  val homeButtonView = c_2.u(SignInStatusViewInitializer(this, 9))
  val progressView = c_2.u(SignInStatusViewInitializer(this, 1))
  val errorView = c_2.u(SignInStatusViewInitializer(this, 3))
  val supportView = c_2.u(SignInStatusViewInitializer(this, 6))
  val backView = c_2.u(SignInStatusViewInitializer(this, 0))
  val closeView = c_2.u(SignInStatusViewInitializer(this, 4))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses setContentLayout, as AuthActivity does, rather than the setScreenLayout used by the
    // other screens.
    ActivityUtils.setContentLayout(this, 2131558690)
  }
}
