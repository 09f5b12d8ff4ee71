package com.dalritro.pipi.wallpaper.transparent

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.content.ComponentName
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.PayResultNotifier

@RunWith(RobolectricTestRunner::class)
class TransparentJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun setTransparentWallpaper_freeUserGoesToVip_afterPayingThePermissionRequestStops() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransparentActivity.start(host, PageTag.VIDEO_COMMUNITY)
        val toScreen = shadowOf(host).nextStartedActivity
        assertEquals(TransparentActivity::class.java.name, toScreen.component?.className)
        assertNotNull(host.packageManager.resolveActivity(toScreen, 0))
        val screen = Robolectric.buildActivity(TransparentActivity::class.java, toScreen).setup().get()

        Screens.tap(screen.findViewById<View>(R.id.transparent_screen_setup))
        ShadowLooper.idleMainLooper()
        val toVip = shadowOf(screen).nextStartedActivity
        assertEquals(com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct::class.java.name, toVip.component?.className)
        assertNotNull(screen.packageManager.resolveActivity(toVip, 0))
        shadowOf(screen).clearNextStartedActivities()

        // After paying, the screen asks for its permission; the permission's name is hidden (fails for a hidden string),
        // so the request is refused and the live-wallpaper chooser for TransparentWallpaperService2 is never opened.
        val toasts = ShadowToast.shownToastCount()
        PayResultNotifier.notifySuccess()
        ShadowLooper.idleMainLooper()
        assertEquals(toasts + 1, ShadowToast.shownToastCount()) // the refusal's toast
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }
}
