/*
 * Runs the card 3-D Secure step inside a WebView. onCreate sets the layout and gives the WebView a
 * Card3DSecureWebClient, enables JavaScript and exposes a Card3DSecureJsCallback to page scripts.
 * setProgressVisible shows or hides one reused LoadingDialog and records it as the activity's
 * currentDialog when it shows it.
 */
package com.lanviren.taxi.android.presentation.credit_card.card3DS

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import basescreen.LoadingDialog
import basescreen.ScreenActivity
import card3ds.Card3DSecureView
import card3dsui.Card3DSecureJsCallback
import card3dsui.Card3DSecureWebClient
import com.lanviren.taxi.android.R
import handlers.ActivityViewProvider
import java.util.function.Function
import lazyinit.LazyFactory
import shared.ActivityUtils

class Card3DSecureActivity : ScreenActivity(), Card3DSecureView {
  /**
   * Null until the first request to show it, then kept and reused.
   */
  var progressDialog: LoadingDialog? = null

  var resultCallback: Function<*, *>? = null

  val webView = LazyFactory.create(ActivityViewProvider(this, 12))

  val webViewClient = Card3DSecureWebClient(this, 0)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ActivityUtils.setScreenLayout(this, R.layout.activity_card_3ds)

    (webView.value as WebView).apply {
      webViewClient = this@Card3DSecureActivity.webViewClient
      settings.javaScriptEnabled = true
      // Page scripts reach the callback under the global name callback_3ds, so the page and this
      // string must match.
      addJavascriptInterface(Card3DSecureJsCallback(this@Card3DSecureActivity), "callback_3ds")
    }
  }

  /**
   * With visible true and the activity not finishing, shows the dialog. Otherwise it dismisses the
   * dialog if one exists, which does nothing before the first show.
   */
  fun setProgressVisible(visible: Boolean) {
    if (visible && !isFinishing) {
      if (progressDialog == null) {
        val newDialog = LoadingDialog(this)
        newDialog.setMessage(newDialog.context.getString(R.string.card_3ds_loading))
        newDialog.setMessage(getString(R.string.card_3ds_loading))
        progressDialog = newDialog
      }
      val dialog: Dialog = progressDialog!!
      // Not cancelable, so a back press does not close it while loading.
      dialog.setCancelable(false)
      val actualDialog = progressDialog!!
      actualDialog.hostActivity = this
      // Shown only while no other dialog of the activity is shown.
      val shownDialog: Dialog? = currentDialog
      // If another dialog is already current, the progress dialog is not shown.
      if (shownDialog == null) {
        if (shownDialog != null) {
          actualDialog.dismiss()
          throw RuntimeException("Dialog was not shown.")
        }
        currentDialog = actualDialog
        actualDialog.show()
      }
    } else {
      progressDialog?.dismiss()
    }
  }

}
