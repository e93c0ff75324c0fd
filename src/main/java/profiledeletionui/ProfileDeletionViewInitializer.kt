/*
 * Maps indices 0, 1 and 2 to the deletion reason, the confirm button and the toolbar.
 */
package profiledeletionui

import android.app.Activity
import com.lanviren.taxi.android.R
import screenviews.ViewInitializer

class ProfileDeletionViewInitializer(activity: Activity, index: Int) :
  ViewInitializer(activity, index, R.id.deletion_reason, R.id.deletion_confirm, R.id.toolbar)
