/*
 * Shows the details of one transaction. onCreate only sets the layout, and the toolbar, amount,
 * date and status views are created on first access through TransactionDetailsViewInitializer with
 * this activity and an index.
 */
package com.lanviren.taxi.android.presentation.transactiondetails

import android.os.Bundle
import basescreen.ScreenActivity
import com.lanviren.taxi.android.R
import lazyinit.LazyFactory
import shared.ActivityUtils
import transactionui.TransactionDetailsViewInitializer
import transactionview.TransactionDetailsView

class TransactionDetailsActivity : ScreenActivity(), TransactionDetailsView {

  /**
   * Each field is bound to its index, not to its position in this list.
   */
  val toolbarView = LazyFactory.createUnsynchronized(TransactionDetailsViewInitializer(this, 3))
  val amountView = LazyFactory.createUnsynchronized(TransactionDetailsViewInitializer(this, 2))
  val dateView = LazyFactory.createUnsynchronized(TransactionDetailsViewInitializer(this, 1))
  val statusView = LazyFactory.createUnsynchronized(TransactionDetailsViewInitializer(this, 0))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_transaction_details)
  }
}
