/*
 * Hosts a WebView inside a toolbar layout, with JavaScript and DOM storage enabled and an
 * OnboardingJavascriptInterface exposed to page scripts as callback_stripe_connect_onboarding. The
 * WebView is assigned only in onCreate, so it must not be touched earlier. Back presses walk the
 * page history first.
 */
package com.lanviren.taxi.android.presentation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import base.PlainActivity
import callbacks.ScreenInitializer
import layouts.ActivityLayouts
import screens.BrowserWebViewClient
import screens.OnboardingJavascriptInterface

class WebBrowserActivity : PlainActivity() {

    private lateinit var webView: WebView

    init {
        // The created lazy value is never read.
        lazy(ScreenInitializer(this, 14))
    }

    private val webViewClient: BrowserWebViewClient = BrowserWebViewClient()

    @SuppressLint("AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLayouts.setLayoutWithToolbar(this, R.layout.activity_web_browser)
        webView = findViewById(R.id.activity_web_browser_web_view)
        webView.webViewClient = webViewClient
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.addJavascriptInterface(OnboardingJavascriptInterface(this),
            "callback_stripe_connect_onboarding",
        )
    }

    /**
     * Default back handling runs only when the WebView has no earlier page to return to, so the
     * activity closes after the first page.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
