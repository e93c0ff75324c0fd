/*
 * Small screen helpers. ViewImageInitializer reads image_key for index 0 and image_url for any
 * other index. BrowserWebViewClient keeps WebViewClient's defaults. OnboardingJavascriptInterface
 * finishes the screen with RESULT_OK.
 */
package screens

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient

/** The intent's image key (0) or url (1). */
class ViewImageInitializer(private val activity: Activity, private val index: Int) : () -> String? {
  override fun invoke(): String? = activity.intent.getStringExtra(if (index == 0) "image_key" else "image_url")
}

/** Keeps the pages in the WebView. */
class BrowserWebViewClient : WebViewClient()

/** The onboarding page calls [onOnboardingFinished] when it ends. */
class OnboardingJavascriptInterface(private val activity: Activity) {
  /**
   * The page calls this on a WebView thread, so finishing is posted to the UI thread.
   */
  @JavascriptInterface
  fun onOnboardingFinished() = activity.runOnUiThread {
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
  }
}
