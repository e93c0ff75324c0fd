/*
 * Backs the profile deletion screen. onCreate sets the layout, the toolbar, confirm button and
 * reason views are built lazily through ProfileDeletionViewInitializer, and the soft keyboard is
 * hidden whenever the screen pauses.
 */
package com.lanviren.taxi.android.presentation.profiledeletion

import android.os.Bundle
import basescreen.ScreenActivity
import com.lanviren.taxi.android.R
import lazyinit.LazyFactory
import profiledeletionui.ProfileDeletionViewInitializer
import profiledeletionview.ProfileDeletionView
import shared.ActivityUtils

class ProfileDeletionActivity : ScreenActivity(), ProfileDeletionView {
  val toolbarView = LazyFactory.createUnsynchronized(ProfileDeletionViewInitializer(this, 2))
  val confirmButtonView = LazyFactory.createUnsynchronized(ProfileDeletionViewInitializer(this, 1))
  val reasonView = LazyFactory.createUnsynchronized(ProfileDeletionViewInitializer(this, 0))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_profile_deletion)
  }

  override fun onPause() {
    // Hides the keyboard before the base class pauses, so it does not stay open over the next
    // screen.
    ActivityUtils.hideKeyboard(this)
    super.onPause()
  }
}
