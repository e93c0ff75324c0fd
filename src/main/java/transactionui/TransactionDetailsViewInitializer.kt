/*
 * Passes the ids of the transaction details screen's status, date, amount and toolbar views to
 * ViewInitializer.
 */
package transactionui

import android.app.Activity
import com.lanviren.taxi.android.R
import screenviews.ViewInitializer

class TransactionDetailsViewInitializer(activity: Activity, index: Int) : ViewInitializer(
  activity, index, R.id.transaction_status, R.id.transaction_date, R.id.transaction_amount, R.id.toolbar,
)
