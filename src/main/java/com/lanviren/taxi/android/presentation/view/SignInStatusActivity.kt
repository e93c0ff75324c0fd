/*
 * Shows the sign-in status screen. onCreate sets the layout through setContentLayout rather than
 * the setScreenLayout the other ScreenActivity screens here use. The ten view holders are Kotlin
 * lazies that SignInStatusViewInitializer builds from this activity and an index, with indexes 0
 * to 9 each used once.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import basescreen.ScreenActivity
import screenviews.SignInStatusViewInitializer
import shared.ActivityUtils
import signinstatusview.SignInStatusView

class SignInStatusActivity : ScreenActivity(), SignInStatusView {
  /**
   * A holder builds nothing until its value is read, and then builds it once per activity
   * instance.
   */
  val titleView = lazy(SignInStatusViewInitializer(this, 2))
  val messageView = lazy(SignInStatusViewInitializer(this, 7))
  val iconView = lazy(SignInStatusViewInitializer(this, 5))
  val retryButtonView = lazy(SignInStatusViewInitializer(this, 8))
  val homeButtonView = lazy(SignInStatusViewInitializer(this, 9))
  val progressView = lazy(SignInStatusViewInitializer(this, 1))
  val errorView = lazy(SignInStatusViewInitializer(this, 3))
  val supportView = lazy(SignInStatusViewInitializer(this, 6))
  val backView = lazy(SignInStatusViewInitializer(this, 0))
  val closeView = lazy(SignInStatusViewInitializer(this, 4))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityUtils.setContentLayout(this, R.layout.activity_sign_in_status)
  }
}
