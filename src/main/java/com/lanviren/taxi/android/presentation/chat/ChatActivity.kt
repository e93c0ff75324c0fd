/*
 * Sets up the chat screen. The toolbar, the send button and the message input are created on first
 * access through ChatViewInitializer, and onCreate sets the layout and colors the send button from
 * the current ToggleTheme.
 */
package com.lanviren.taxi.android.presentation.chat

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.ImageButton
import appstyle.ToggleTheme
import basescreen.ScreenActivity
import chatscreen.ChatView
import chatui.ChatViewInitializer
import com.lanviren.taxi.android.R
import drawablecompat.DrawableWrapping
import lazyinit.LazyFactory
import shared.ActivityUtils
import tint.DrawableTint

class ChatActivity : ScreenActivity(), ChatView {
  val toolbarView = LazyFactory.createUnsynchronized(ChatViewInitializer(this, 0))
  val sendButtonView = LazyFactory.createUnsynchronized(ChatViewInitializer(this, 1))
  val messageInputView = LazyFactory.createUnsynchronized(ChatViewInitializer(this, 2))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_chat)

    val theme = ToggleTheme.Companion.from(this)

    // Round button background and icon tint from the theme colors.
    val button = findViewById<ImageButton>(R.id.chat_send)
    // A new drawable per call, so setting its shape and color affects no other view.
    val background = GradientDrawable()
    background.shape = GradientDrawable.OVAL
    background.setColor(theme.palette().color(2))
    button.background = background
    // mutate() before tinting keeps the tint off other users of the same drawable resource, which
    // share its constant state by default.
    DrawableTint.setTint(DrawableWrapping.wrap(button.drawable.mutate()), theme.accentColor())
  }
}
