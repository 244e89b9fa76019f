package com.rainy.base

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.AppHolder
import com.welsalia.camera.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.ActivityRouter

/** AboutAct's policy rows open WebAct through the router with the extras "title" and "url". */
@RunWith(RobolectricTestRunner::class)
class WebActTest {

    @Test
    fun routerStartsWebActThatShowsTheTitleAndLoadsTheUrl() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHolder.attach(app)

        ActivityRouter.startAct(WebAct::class.java) {
            putExtra("title", "隐私政策")
            putExtra("url", "https://example.com/privacy.html")
        }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(WebAct::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(WebAct::class.java, intent).setup().get()
        assertEquals("隐私政策", activity.findViewById<TextView>(R.id.webTitle).text.toString())
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://example.com/privacy.html", shadowOf(webView).lastLoadedUrl)
    }
}
