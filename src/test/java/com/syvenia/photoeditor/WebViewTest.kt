/*
 * Robolectric tests of WebViewActivity: the title it shows, the URL it loads with JavaScript on,
 * its link handling and its two ways of closing.
 */
package com.syvenia.photoeditor

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.syvenia.photoeditor.ui.VipCenterActivity
import com.syvenia.photoeditor.ui.WebViewActivity
import com.tag.zpbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private val url = "https://example.com/help"

    /**
     * Goes through WebViewActivity.start from a VipCenterActivity and rebuilds the activity from
     * the intent that was fired, so the activity reads exactly the extras that start writes.
     */
    private fun open(title: String): WebViewActivity {
        val from = Robolectric.buildActivity(VipCenterActivity::class.java).setup().get()
        WebViewActivity.start(from, title, url)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun WebViewActivity.webView() = findViewById<WebView>(R.id.webView)
    private fun WebViewActivity.title() = findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun showsTitleAndLoadsUrlWithJavaScript() {
        val activity = open("帮助")
        assertEquals("帮助", activity.title())
        val webView = activity.webView()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The activity itself is registered as the JavaScript interface named playerGame.
        assertSame(activity, shadowOf(webView).getJavascriptInterface("playerGame"))
    }

    @Test
    fun emptyTitleShowsThePageTitle() {
        // With an empty title, the page's own title, reported through the chrome client, fills the
        // title view.
        val activity = open("")
        val webView = activity.webView()
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "页面标题")
        assertEquals("页面标题", activity.title())
    }

    @Test
    fun linksStayBlockedAndCloseOrBackFinishes() {
        val activity = open("帮助")
        // Overriding returns true, so the WebView loads no navigations itself, and the null cast
        // picks the WebResourceRequest overload.
        assertTrue(shadowOf(activity.webView()).webViewClient.shouldOverrideUrlLoading(activity.webView(), null as WebResourceRequest?))
        activity.close()
        assertTrue(activity.isFinishing)
        val other = open("帮助")
        // The back button finishes the activity just as close() does.
        other.findViewById<android.view.View>(R.id.btn_personal_settings_back).performClick()
        assertTrue(other.isFinishing)
    }
}
