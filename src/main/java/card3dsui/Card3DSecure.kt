/*
 * Connects the 3-D Secure page to its screen. The client shows progress from page start to page
 * finish, and the JavaScript bridge ends the screen with the page's result.
 */
package card3dsui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity

/** Shows the loading dialog while a page loads. */
class Card3DSecureWebClient(private val activity: Card3DSecureActivity, kind: Int) : WebViewClient() {
  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = activity.setProgressVisible(true)

  override fun onPageFinished(view: WebView, url: String?) = activity.setProgressVisible(false)
}

/** The page calls [onResult] with the check's result; the screen finishes with it. */
class Card3DSecureJsCallback(private val activity: Activity) {
  /**
   * The page calls this on a WebView thread, so the screen work is posted to the UI thread.
   */
  @JavascriptInterface
  fun onResult(result: String?) = activity.runOnUiThread {
    // The result code is always RESULT_OK, and the result extra may be null.
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
    activity.finish()
  }
}
