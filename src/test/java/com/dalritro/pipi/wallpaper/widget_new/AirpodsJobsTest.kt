/*
 * Tests the AirPods pop-up under Robolectric. Saving a config through AirpodsManager starts
 * AirpodsService. Creating that service starts MyForegroundService and registers one
 * BluetoothConnectReceiver, which destroy removes. The page that WidgetDetailRouter opens shows
 * the saved name, and its close button clears the config and stops the service. Before each test
 * FreshApp drops the previous app's receiver, and after each test the default SPUtils preferences
 * are cleared.
 */
package com.dalritro.pipi.wallpaper.widget_new

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.CipherFacade
import unnamed.WidgetDetailRouter

@RunWith(RobolectricTestRunner::class)
class AirpodsJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    /**
     * Values stored in the default SPUtils preferences would otherwise reach the next test.
     */
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only BluetoothConnectReceiver registrations are kept, so receivers that other components
     * register don't change the counts.
     */
    private fun headsetReceivers() =
        shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is AirpodsService.BluetoothConnectReceiver }

    @Test
    fun savedPopupStyle_startsTheService_whichListensForHeadsetsUntilItStops() {
        shadowOf(app).clearStartedServices() // those MainApplication started
        AirpodsManager.getInstance().saveConfig(AirpodsConfig("airpods_1", "My pods"))
        // The queue was emptied just before, so the start read here is the one that saveConfig
        // caused.
        assertEquals(AirpodsService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        val service = Robolectric.buildService(AirpodsService::class.java).create()
        assertEquals(MyForegroundService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // The main looper is idled so any registration posted to the main thread has run before
        // the receivers are counted.
        ShadowLooper.idleMainLooper()
        // Exactly one: a second registration of the headset receiver would fail this.
        assertEquals(1, headsetReceivers().size)
        // A headset's connection broadcast reaches the receiver; its actions and the device extra's key are
        // hidden (blank), so it takes the first branch and never gets to the pop-up (fails for a hidden string).
        app.sendBroadcast(Intent(CipherFacade.decrypt("")))
        // The test asserts nothing about this broadcast beyond its delivery while the looper
        // idles.
        ShadowLooper.idleMainLooper()

        service.destroy()
        // After destroy no headset receiver is left registered.
        assertTrue(headsetReceivers().isEmpty())
    }

    @Test
    fun popupPage_showsTheSavedSetting_andItsCloseButtonTurnsThePopupOff() {
        AirpodsManager.getInstance().saveConfig(AirpodsConfig("airpods_1", "My pods"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The code "airpods_1" routes the host to AirpodsMainAct, so the launch is read from the
        // host's shadow.
        WidgetDetailRouter.launchWidgetDetail(host, "airpods_1", CipherFacade.keyedTransform(""))
        val toPage = shadowOf(host).nextStartedActivity
        assertEquals(AirpodsMainAct::class.java.name, toPage.component?.className)

        val page = Robolectric.buildActivity(AirpodsMainAct::class.java, toPage).setup().get()
        // Queued main-thread work runs before the name field is read.
        ShadowLooper.idleMainLooper()
        assertEquals("My pods", page.findViewById<EditText>(R.id.etName).text.toString())
        val close = page.findViewById<View>(R.id.tvClose)
        // The close button shows only while a config is saved, which this test did first.
        assertTrue(close.visibility == View.VISIBLE)

        Screens.tap(close)
        assertFalse(AirpodsManager.getInstance().hasSavedConfig())
        assertEquals(AirpodsService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        // Once the config is cleared, the close button is no longer visible.
        assertTrue(close.visibility != View.VISIBLE)
    }
}
