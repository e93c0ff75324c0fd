/*
 * Maps indices 0, 1 and 2 to the credit cards list, the add button and the toolbar.
 */
package creditcardsui

import android.app.Activity
import com.lanviren.taxi.android.R
import screenviews.ViewInitializer

class CreditCardsViewInitializer(activity: Activity, index: Int) :
  ViewInitializer(activity, index, R.id.credit_cards_list, R.id.credit_cards_add, R.id.toolbar)
