package com.dalritro.pipi.wallpaper.desktop

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.find
import android.app.Activity
import android.os.Looper
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandPermissionDialog
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.service.DesktopIslandServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DesktopIslandJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /** Opens the island screen as the widget tab does and hands it the island pets (the list request's address is hidden). */
    private fun openIsland(): DesktopIslandMainActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DesktopIslandMainActivity.startDefault(host)
        val island = Robolectric.buildActivity(DesktopIslandMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        island.onPetsLoaded(arrayListOf(IslandPetBean.createDefault()))
        shadowOf(Looper.getMainLooper()).idle()
        return island
    }

    @Test
    fun switchingTheIslandOn_asksForPermissions_startsTheIslandService_andItsCloseButtonSwitchesItOff() {
        ShadowSettings.setCanDrawOverlays(true)
        val island = openIsland()
        val close = island.findViewById<View>(R.id.tvCloseIsland)
        assertEquals(View.GONE, close.visibility)
        Screens.tap(island.findViewById<View>(R.id.abIsland))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = find(ShadowDialog.getLatestDialog()?.window?.decorView, DesktopIslandPermissionDialog::class.java) as DesktopIslandPermissionDialog
        Screens.tap(dialog.findViewById<View>(R.id.next))
        assertFalse(dialog.isDismiss)
        // (fails for a hidden string) "next" also needs the accessibility service, which is read under one blank settings
        // key for its flag and its list, so it is never seen on; go on as "next" would with both granted.
        dialog.listener.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(DesktopIslandManager.isIslandEnabled())
        val started = generateSequence { shadowOf(island.application).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(DesktopIslandServices::class.java.name in started)
        assertEquals(View.VISIBLE, close.visibility)

        Screens.tap(close)
        assertFalse(DesktopIslandManager.isIslandEnabled())
        assertEquals(View.GONE, close.visibility)
        // Opening the screen again while the island is on fails for a hidden string: its sizes, switches and on-flag
        // share one blank key, and reading a size finds the flag's boolean and throws.
    }
}
