/*
 * Backs the saved credit cards screen. onCreate sets the layout and passes the list's view id to
 * ActivityUtils.configureView, while the toolbar, the list and the add button are created on first
 * access through CreditCardsViewInitializer with this activity and an index.
 */
package com.lanviren.taxi.android.presentation.creditcards

import android.os.Bundle
import basescreen.ScreenActivity
import com.lanviren.taxi.android.R
import creditcardsui.CreditCardsViewInitializer
import creditcardsview.CreditCardsView
import lazyinit.LazyFactory
import shared.ActivityUtils

class CreditCardsActivity : ScreenActivity(), CreditCardsView {
  val toolbarView = LazyFactory.createUnsynchronized(CreditCardsViewInitializer(this, 2))
  val listView = LazyFactory.createUnsynchronized(CreditCardsViewInitializer(this, 0))
  val addButtonView = LazyFactory.createUnsynchronized(CreditCardsViewInitializer(this, 1))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_credit_cards)

    // Called after the layout is set, the point where the list id exists in the inflated views.
    ActivityUtils.configureView(this, R.id.credit_cards_list)
  }
}
