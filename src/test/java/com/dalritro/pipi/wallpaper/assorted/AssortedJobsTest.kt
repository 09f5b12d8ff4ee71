// The assorted-wallpaper job: a wallpaper opened as the assorted ad → AssortedWallpaperActivity, which offers it as a
// theme, a charging animation or a decoration; AssortedWallpaperManage sets the chosen kind.
package com.dalritro.pipi.wallpaper.assorted

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.Screens.find
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconAndWidgetDialog
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AssortedJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun assortedScreen_offersThreeKinds_andSettingTheChargeKindMakesTheWallpaperTheChargingAnimation() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wallpaper = WallPaperBean(1).apply { id = 77; wallpaperName = "bolt" }
        AssortedWallpaperActivity.launch(host, wallpaper)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AssortedWallpaperActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AssortedWallpaperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val setup = screen.findViewById<TextView>(R.id.setup)
        fun offered() = (setup.tag as AssortedWallpaperBean).wallpaperType
        val videos = screen.findViewById<RecyclerView>(R.id.videoRecyclerView)
        assertEquals(3, videos.adapter!!.itemCount)
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.rcvIndex).adapter!!.itemCount)
        assertEquals(WallpaperEnumType.ThemeWallpaper, offered())
        // A VIP sets it straight away (without VIP an ad comes first, and no ad platform is registered).
        AppManager.setDevicesUserInfo(DevicesUserInfo().apply {
            wallpaperVipDto = DevicesUserInfo.WallpaperVipDto().apply {
                wallpaperVipList = listOf(DevicesUserInfo.WallpaperVip().apply { vipType = 1 })
            }
        })
        // the theme kind opens its icon and widget sheet, though the screen paused it after loading
        Screens.tap(setup)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = find(ShadowDialog.getLatestDialog()?.window?.decorView, AssortedThemeSetIconAndWidgetDialog::class.java)
        assertTrue(sheet is AssortedThemeSetIconAndWidgetDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // the user swipes to the next kind
        videos.smoothScrollToPosition(1)
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertEquals(WallpaperEnumType.ChargeWallpaper, offered())

        // the wallpaper's video is on disk already, so it isn't fetched again
        File(WallPaperModuleHelper.getWallpaperFilePath(screen, wallpaper)).apply { parentFile?.mkdirs(); writeText("video") }
        val stop = runCatching { Screens.tap(setup) }.exceptionOrNull()
        assertEquals(77, ChargeManager.loadWallPaper()?.id)
        // After setting it, counting the free sets reads an Int under the blank hidden key where the charge flag has
        // just put a Boolean (fails for a hidden string).
        assertTrue(stop is ClassCastException)
    }

    @Test
    fun launchWithoutAWallpaper_opensNothing() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AssortedWallpaperActivity.launch(host, null)
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
