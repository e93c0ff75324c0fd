/*
 * Backs the feedback details screen. onCreate sets the layout, the toolbar, message and submit
 * views are built lazily through FeedbackDetailsViewInitializer, and the keyboard is hidden on
 * every pause.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import basescreen.ScreenActivity
import feedbackview.FeedbackDetailsView
import lazyinit.LazyFactory
import screenviews.FeedbackDetailsViewInitializer
import shared.ActivityUtils

class FeedbackDetailsActivity : ScreenActivity(), FeedbackDetailsView {
  val toolbarView = LazyFactory.createUnsynchronized(FeedbackDetailsViewInitializer(this, 1))
  val messageView = LazyFactory.createUnsynchronized(FeedbackDetailsViewInitializer(this, 0))
  val submitButtonView = LazyFactory.createUnsynchronized(FeedbackDetailsViewInitializer(this, 2))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_feedback_details)
  }

  override fun onPause() {
    // Hides the keyboard before the base class pauses, so it does not linger over the next screen.
    ActivityUtils.hideKeyboard(this)
    super.onPause()
  }
}
