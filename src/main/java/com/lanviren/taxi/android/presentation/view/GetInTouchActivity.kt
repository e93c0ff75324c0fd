/*
 * Shows the contact options screen. onCreate only sets the layout, and the toolbar, contact list,
 * email and phone views are created on first access through GetInTouchViewInitializer with this
 * activity and an index.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import basescreen.ScreenActivity
import getintouchview.GetInTouchView
import lazyinit.LazyFactory
import screenviews.GetInTouchViewInitializer
import shared.ActivityUtils

class GetInTouchActivity : ScreenActivity(), GetInTouchView {

  val toolbarView = LazyFactory.createUnsynchronized(GetInTouchViewInitializer(this, 3))
  val contactListView = LazyFactory.createUnsynchronized(GetInTouchViewInitializer(this, 1))
  val emailView = LazyFactory.createUnsynchronized(GetInTouchViewInitializer(this, 0))
  val phoneView = LazyFactory.createUnsynchronized(GetInTouchViewInitializer(this, 2))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_get_in_touch)
  }
}
