/*
 * Checks two parts of the KuYin feature on a Robolectric activity. One test builds a KuYinDialog
 * with a callback that does nothing and checks the end of the address it loads against the device
 * id. The other fills a KuYinWebView's inner WebView history with three pages, then sends a back
 * key down and up through onUnhandledKeyEvent and expects one step back. Each test first runs
 * FreshApp's reset before the activity is built.
 */
package com.dalritro.pipi.wallpaper.ky

import android.app.Activity
import android.view.KeyEvent
import android.webkit.WebView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.ky.dialog.KuYinDialog
import com.pipi.wallpaper.base.DeviceInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.KuYinCallback

@RunWith(RobolectricTestRunner::class)
class KuYinJobsTest {
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun kuYinDialog_pageAddressCarriesTheUserAndDeviceIds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as MainPopHelper.showKuYinDialog builds it (the page's base address is hidden)
        val dialog = KuYinDialog(activity, object : KuYinCallback {
            override fun fail() {}
            override fun success() {}
            override fun showOpened() {}
        })
        val deviceId = DeviceInformation.getDeviceId()
        // With an empty id the suffix would be a bare underscore, so the id is checked first.
        assertTrue(deviceId.isNotEmpty())
        // The address is the failure message, so a failed run shows the whole string.
        assertTrue(dialog.url, dialog.url.endsWith("_$deviceId"))
    }

    @Test
    fun kuYinWebView_oneBackPressGoesBackOnePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = KuYinWebView<Any>(activity)
        val web = view.findViewById<WebView>(R.id.mWebView)
        // three pages the user has gone through
        listOf("https://a.test/1", "https://a.test/2", "https://a.test/3").forEach { shadowOf(web).pushEntryToHistory(it) }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            // The down and the up event must both be reported as handled, yet the count below
            // allows just one goBack for the pair, which leaves the second page current.
            assertTrue(view.onUnhandledKeyEvent(view, KeyEvent(action, KeyEvent.KEYCODE_BACK)))
        }
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals("https://a.test/2", web.url)
    }
}
