/*
 * Maps indices 0, 1 and 2 to the chat screen's toolbar, send view and message view.
 */
package chatui

import android.app.Activity
import com.lanviren.taxi.android.R
import screenviews.ViewInitializer

class ChatViewInitializer(activity: Activity, index: Int) :
  ViewInitializer(activity, index, R.id.toolbar, R.id.chat_send, R.id.chat_message)
