/*
 * Follows the desk page's VIP path. A plain host starts DeskAct, and the manifest must resolve
 * that intent. The built DeskAct has a JsBridge registered on the WebView inside its DeskWebView.
 * Calling that bridge's onVipClick, as the page script would, makes the desk start
 * NatureGrantVipAct.
 */
package com.dalritro.pipi.wallpaper.act

import com.dalritro.pipi.wallpaper.Screens.find
import android.app.Activity
import android.webkit.WebView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.JsBridge

@RunWith(RobolectricTestRunner::class)
class DeskJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun deskPage_vipButtonOpensTheVipScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeskAct.start(host)
        val toDesk = shadowOf(host).nextStartedActivity
        assertEquals(DeskAct::class.java.name, toDesk.component?.className)
        // A non-null result shows DeskAct is declared, so the started intent would reach it.
        assertNotNull(host.packageManager.resolveActivity(toDesk, 0))
        val desk = Robolectric.buildActivity(DeskAct::class.java, toDesk).setup().get()
        // Runs what setup posted to the main thread before the WebView is searched for.
        ShadowLooper.idleMainLooper()

        // the page's script calls the bridge the desk page registered (under its hidden name)
        val web = find(desk.findViewById<DeskWebView>(R.id.mWebView), WebView::class.java) as WebView
        // The cast fails the test unless the object registered under that name is a JsBridge.
        val bridge = shadowOf(web).getJavascriptInterface("") as JsBridge
        bridge.onVipClick()
        // Runs anything the bridge call posted to the main thread before the started activity is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(NatureGrantVipAct::class.java.name, shadowOf(desk).nextStartedActivity?.component?.className)
    }
}
