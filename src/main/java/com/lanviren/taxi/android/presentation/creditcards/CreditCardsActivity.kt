package com.lanviren.taxi.android.presentation.creditcards

import android.os.Bundle
import basescreen.ScreenActivity
import creditcardsui.CreditCardsViewInitializer
import creditcardsview.CreditCardsView
import lazyinit.LazyFactory
import shared.ActivityUtils

/**
 * Saved cards screen. Its toolbar, list and add button views are created on first access.
 */
class CreditCardsActivity : ScreenActivity(), CreditCardsView {
  val toolbarView = LazyFactory.createUnsynchronized(CreditCardsViewInitializer(this, 2))
  val listView = LazyFactory.createUnsynchronized(CreditCardsViewInitializer(this, 0))
  val addButtonView = LazyFactory.createUnsynchronized(CreditCardsViewInitializer(this, 1))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, 2131558462)

    // This must run after the layout is set, because it works on a view from that layout.
    ActivityUtils.configureView(this, 2131361975)
  }
}
