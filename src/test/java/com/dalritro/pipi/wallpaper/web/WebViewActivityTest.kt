/*
 * Tests under Robolectric that WebViewActivity.start, called with the application context,
 * launches WebViewActivity as a new task with the URL in the "web_url" extra, and that an activity
 * built from that same intent shows the given title in tvTitle. Each test reads the launch from
 * the application shadow's next started activity, so start must run before that read.
 */
package com.dalritro.pipi.wallpaper.web

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @Test
    fun startFromAppContextOpensWebPageWithUrlAndTitle() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WebViewActivity.start(app, "https://example.com/agreement", "Agreement")
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because such a context
        // has no task of its own.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals("https://example.com/agreement", next.getStringExtra("web_url"))
    }

    @Test
    fun openedPageShowsItsTitle() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        WebViewActivity.start(app, "https://example.com/vip", "VIP agreement")
        val intent = shadowOf(app).nextStartedActivity
        // The activity is built from the captured intent, so the title it shows comes through that
        // intent's extras.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("VIP agreement", activity.findViewById<TextView>(R.id.tvTitle)?.text?.toString())
    }
}
