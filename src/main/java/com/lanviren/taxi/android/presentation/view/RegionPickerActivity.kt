/*
 * Shows the region picker. onCreate sets the layout and keeps the soft keyboard hidden, while the
 * toolbar and region list are created on first access through RegionPickerViewInitializer.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import android.view.WindowManager
import basescreen.ScreenActivity
import lazyinit.LazyFactory
import regionpickerview.RegionPickerView
import screenviews.RegionPickerViewInitializer
import shared.ActivityUtils

class RegionPickerActivity : ScreenActivity(), RegionPickerView {
  val toolbarView = LazyFactory.createUnsynchronized(RegionPickerViewInitializer(this, 1))
  val regionListView = LazyFactory.createUnsynchronized(RegionPickerViewInitializer(this, 0))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_region_picker)

    // Keeps the keyboard closed when the window first appears.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
  }

}
