/*
 * Shows an image screen: it sets the activity_view_image layout, adds a toolbar with a
 * ValueTransform callback, then configures the window. Two values are computed lazily by
 * ViewImageInitializer instances that differ only by index.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.BaseActivity
import callbacks.ValueTransform
import imaging.ImageHost
import layouts.ActivityLayouts
import screens.ViewImageInitializer
import windows.WindowConfigurator

class ViewImageActivity : BaseActivity(), ImageHost {

    private val imageUrl by lazy(ViewImageInitializer(this, 1))

    private val imageKey by lazy(ViewImageInitializer(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLayouts.setLayout(this, R.layout.activity_view_image)
        ActivityLayouts.setupToolbar(this, ValueTransform(this, 4))
        WindowConfigurator.configure(this, true)
    }
}
