/*
 * Hosts a WebView that loads a URL given by the caller and shows a title in a custom top bar.
 * Callers use Launcher.start, which puts the title and url extras that the lazy properties read on
 * first use in initViews. JavaScript, DOM storage and zoom are enabled, and the activity itself is
 * registered under the name playerGame, so page script can call close() to finish it.
 * UrlOverrideClient consumes link navigation inside the page, and the page's own title replaces
 * the bar text only when no title was supplied.
 */
package com.syvenia.photoeditor.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.tag.zpbox.R

class WebViewActivity : AppCompatActivity() {
    /**
     * Both values are read from the launching intent on first access, and each is null when its
     * extra is absent.
     */
    val pageUrl by lazy { intent.getStringExtra("url") }
    val pageTitle by lazy { intent.getStringExtra("title") }

    companion object Launcher {
        fun start(context: Activity, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        initViews()
    }

    fun initViews() {
        applyStatusBarInsets()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val imgBk = findViewById<ImageButton>(R.id.btn_personal_settings_back)

        imgBk.setOnClickListener {
            onBackClicked(it)
        }

        // The title may be null or empty here; in that case onReceivedTitle later fills the bar
        // from the loaded page.
        tvTitle.text = pageTitle

        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setSupportZoom(true)
        webView.settings.setDomStorageEnabled(true)

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Without a title from the caller, show the page's own title.
                if (pageTitle.isNullOrEmpty()) {
                    tvTitle.text = title

                    if (view?.url!!.contains("url1")) {
                        Log.e("xiaoming", "包含协议")
                    }
                }
            }
        }
        webView.webViewClient = UrlOverrideClient()

        // On API 17 and later only methods annotated with @JavascriptInterface are reachable from
        // script, so page code can call only close() through playerGame.
        webView.addJavascriptInterface(this, "playerGame")
        webView.loadUrl(pageUrl!!)
        Log.e("rul----", pageUrl!!)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    fun applyStatusBarInsets() {
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(v, insets) }
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    // Drops the top inset so the content is drawn behind the transparent status bar.
    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val defaultInsets = v.onApplyWindowInsets(insets)
        return defaultInsets.replaceSystemWindowInsets(
            defaultInsets.systemWindowInsetLeft, 0,
            defaultInsets.systemWindowInsetRight, defaultInsets.systemWindowInsetBottom
        )
    }

    // Consumes every navigation request, so links do not load inside the WebView.
    class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread rather than the main thread, and
     * it calls finish() directly from there.
     */
    @JavascriptInterface
    fun close() {
        finish()
    }
}
