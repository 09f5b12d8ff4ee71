/*
 * Tests the charge-theme screens against a faked server answer. The list screen loads themes and
 * opens the detail screen for the tapped one. The detail screen's set button either applies a free
 * theme to ChargeManager, which starts ChargeAnimServices, or, for a VIP theme, shows an unlock
 * dialog whose cancel leaves the animation off. Each screen is opened through its own start() from
 * a bare host activity, then built from the intent that start() recorded. The FreshApp reset
 * before each test and the SPUtils clear after it keep app state from carrying over between tests.
 */
package com.dalritro.pipi.wallpaper.charge_theme

import com.dalritro.pipi.wallpaper.Screens.layOut
import com.dalritro.pipi.wallpaper.Screens.find
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeAnimServices
import com.dalritro.pipi.wallpaper.charge.ChargeAnimType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.charge_theme.detail.ChargeThemeDetailActivity
import com.dalritro.pipi.wallpaper.charge_theme.dialog_set.ChargeThemeSetDialog
import com.dalritro.pipi.wallpaper.charge_theme.list.ChargeThemeListActivity
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.ServerAnswers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ChargeThemeJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() {
        com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()
        ShadowSettings.setCanDrawOverlays(true) // the charge animation draws over other apps
    }

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /**
     * Goes through start() so the intent carries the theme the way the detail screen reads it.
     */
    private fun openDetail(theme: ChargeAnimBean): ChargeThemeDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChargeThemeDetailActivity.start(host, theme)
        return Robolectric.buildActivity(ChargeThemeDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun theServersThemesInTheList_choosingOneOpensItsDetailScreen() {
        // the server's page of themes (one also carries a key the app doesn't know)
        ServerAnswers.net { (1..3).joinToString(",", "[", "]") { """{"themeNo":"c$it","themeTitle":"theme$it","unknown":$it}""" } }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChargeThemeListActivity.start(host)
        val list = Robolectric.buildActivity(ChargeThemeListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rcv = list.findViewById<RecyclerView>(R.id.rv_list)
        // The list loads asynchronously, so the test waits until the adapter holds all three
        // themes.
        Screens.waitFor { rcv.adapter?.itemCount == 3 }
        // Without a layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(rcv)
        assertEquals(3, rcv.adapter!!.itemCount)
        // Position 1 is the second theme, so the detail intent must carry "c2".
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)

        val next = shadowOf(list).nextStartedActivity
        assertEquals(ChargeThemeDetailActivity::class.java.name, next.component?.className)
        // A non-null resolve shows the detail activity is declared in the manifest, not only named
        // in the intent.
        assertNotEquals(null, list.packageManager.resolveActivity(next, 0))
        // The intent has exactly one extra, so it is read by its only key without naming it.
        assertEquals("c2", next.getParcelableExtra<ChargeAnimBean>(next.extras!!.keySet().single())?.themeNo) // the chosen theme goes along
    }

    @Test
    fun settingAFreeTheme_makesTheChargeAnimationUseIt() {
        // vipFeatures = 0 makes the set button apply the theme straight away, with no unlock
        // dialog.
        val detail = openDetail(ChargeAnimBean(themeNo = "free1", themeTitle = "free", vipFeatures = 0))
        Screens.tap(detail.findViewById<View>(R.id.tv_btn_set))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ChargeManager.isChargeEnabled())
        assertEquals(ChargeAnimType.LOTTIE, ChargeManager.getAnimType())
        assertEquals("free1", ChargeManager.getLottieBean()?.themeNo)
        // Drains every recorded service start until null, because setting may start other services
        // and ChargeAnimServices need not come first.
        val started = generateSequence { shadowOf(detail.application).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(ChargeAnimServices::class.java.name in started)
    }

    @Test
    fun aVipTheme_asksHowToUnlock_andCancelLeavesTheChargeAnimationAsItWas() {
        // vipFeatures = 1 makes the set button show ChargeThemeSetDialog instead of applying the
        // theme.
        val detail = openDetail(ChargeAnimBean(themeNo = "vip1", themeTitle = "vip", vipFeatures = 1))
        Screens.tap(detail.findViewById<View>(R.id.tv_btn_set))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = find(ShadowDialog.getLatestDialog()?.window?.decorView, ChargeThemeSetDialog::class.java)!!
        Screens.tap(dialog.findViewById<View>(R.id.btnCancel))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals("vip1", ChargeManager.getLottieBean()?.themeNo)
        // Preferences are cleared after each test, so the animation stays off when cancel changes
        // nothing.
        assertEquals(false, ChargeManager.isChargeEnabled())
    }
}
