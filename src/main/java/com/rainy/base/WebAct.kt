/*
 * Shows a web page in a WebView under a title bar. The title and address come from the intent
 * extras named by WebViewArgs, and JavaScript and DOM storage are turned on. Back steps through
 * the page history first and closes the activity only when there is none left; the back icon
 * always closes it directly.
 */
package com.rainy.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.WebViewArgs
import com.welsalia.camera.R

/**
 * A web page: shows the extra "title" as its heading and loads the extra "url".
 */
class WebAct : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web)
        // Without a title extra the heading is left blank.
        findViewById<TextView>(R.id.webTitle).text = intent.getStringExtra(WebViewArgs.TITLE_KEY) ?: ""
        findViewById<TextView>(R.id.webBack).setOnClickListener { finish() }
        webView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this page rather than in a browser.
        webView.webViewClient = WebViewClient()
        // Without a url extra nothing loads and the page stays empty.
        intent.getStringExtra(WebViewArgs.URL_KEY)?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy()
        super.onDestroy()
    }
}
