/*
 * Drives the theme screens under Robolectric with ThemeBean objects built in the test and handed
 * straight to the fragments and activities. A tap on a list row starts the detail screen with that
 * theme's id, and the tutorial dialog closes either way, with confirm going on to the course video
 * dialog. On the detail screen a VIP theme starts nothing, while a free one opens the set and
 * download screens; setting fetches the first wallpaper from a local picture server and puts it on
 * home and lock screen. A last test checks that the download helper calls back once for a whole
 * batch of files.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.WallpaperManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThemeJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    /**
     * Clears the shared preferences after each test, so values a screen stored do not carry over
     * into the next test.
     */
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /**
     * Builds a theme with title "theme$id", two wallpapers and two apps. The first wallpaper is
     * "$host/$id.png" and the second is always "$host/9.png", so theme(6, host) asks the server
     * for 6.png first. The two apps are what the detail screen's icon count of "2" is checked
     * against.
     */
    private fun theme(id: Int, vip: Int = 0, host: String = "http://localhost") = ThemeBean().apply {
        this.id = id
        themeTitle = "theme$id"
        vipFeatures = vip
        wps = arrayListOf(ThemeWallpaperBean(id, 0, "$host/$id.png"), ThemeWallpaperBean(9, 0, "$host/9.png"))
        apps = arrayListOf(AppInfoBean("a"), AppInfoBean("b"))
    }

    @Test
    fun themeItem_opensThemeDetailForThatTheme() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The tab is given before the fragment is added, so it is already in place when the
        // fragment is created.
        val fragment = ThemeItemFragment().apply { tabBean = ThemeTabBean().apply { code = "c" } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        // Two themes are handed over as the fragment's load would hand them, so position 1 is
        // theme 8.
        fragment.execThemeListData(arrayListOf(theme(7), theme(8)))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcvThemeList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920) // no idle from here on: the fragment's own (failing) load may answer late
        Screens.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ThemeDetailAct::class.java.name, next.component?.className)
        // The id travels as a string extra, so theme 8 arrives as "8".
        assertEquals("8", next.getStringExtra(ThemeDetailAct.themeIdExtraKey))
    }

    @Test
    fun themeTab_tutorialOpens_closeDismissesIt_confirmOpensTheThemeCourse() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ThemeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Each call taps the tutorial button and idles so that the dialog is shown, then digs the
        // dialog view out of the newest window. It is called twice because the first dialog is
        // dismissed.
        fun tutorial(): ThemeSetupTutorialDialog {
            Screens.tap(tab.requireView().findViewById<View>(R.id.themeUseTheTutorial))
            ShadowLooper.idleMainLooper()
            return Screens.find(ShadowDialog.getLatestDialog().window!!.decorView, ThemeSetupTutorialDialog::class.java) as ThemeSetupTutorialDialog
        }
        tutorial().apply {
            Screens.tap(findViewById<View>(R.id.imgClose))
            ShadowLooper.idleMainLooper()
            assertTrue(isDismiss)
        }
        tutorial().apply {
            Screens.tap(findViewById<View>(R.id.tvConfirm))
            ShadowLooper.idleMainLooper()
            assertTrue(isDismiss)
        }
        // After confirm, the newest dialog window holds the course video dialog.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().window!!.decorView, CourseVideoDialog::class.java))
    }

    @Test
    fun themeDetail_showsTheTheme_andAVipThemeNeedsVip_aFreeOneInstallsItsWallpaperOnHomeAndLockScreen() {
        val detail = Robolectric.buildActivity(ThemeDetailAct::class.java).setup().get()
        // vip = 1 makes this the VIP case; no VIP user info is set, so installing must not go on.
        detail.showTheme(theme(5, vip = 1))
        assertEquals("theme5", detail.findViewById<TextView>(R.id.tvThemeName).text.toString())
        assertEquals("2", detail.findViewById<TextView>(R.id.tvIconNum).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<ImageView>(R.id.imgVipTag).visibility)
        Screens.tap(detail.findViewById<TextView>(R.id.tvInstallTheme))
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(detail).nextStartedActivity == null)
        // a free theme installs on ThemeSetAct and downloads on ThemeDownloadAct, each showing it
        val server = com.dalritro.pipi.wallpaper.ServerAnswers.picture("/6.png") // has theme 6's first wallpaper only
        val host = "http://localhost:${server.address.port}"
        try {
            val free = Robolectric.buildActivity(ThemeDetailAct::class.java).setup().get()
            free.showTheme(theme(6, host = host))
            // Each button is tapped, the started intent is checked and that screen is built from
            // it. The results stay in button order, so opened[0] is the ThemeSetAct screen.
            val opened = listOf(R.id.tvInstallTheme to ThemeSetAct::class.java, R.id.tvDownloadResource to ThemeDownloadAct::class.java).map { (button, screen) ->
                Screens.tap(free.findViewById<TextView>(button))
                val next = shadowOf(free).nextStartedActivity
                assertEquals(screen.name, next.component?.className)
                Robolectric.buildActivity(screen, next).setup().get().also {
                    assertEquals("theme6", it.findViewById<TextView>(R.id.tvTitle).text.toString())
                }
            }
            // the wallpaper page's Set sets the theme's first wallpaper on home and lock screen and shows the success dialog
            val wallpapers = shadowOf(WallpaperManager.getInstance(free))
            Screens.tap(opened[0].findViewById<View>(R.id.tvSetWallpaper))
            // Setting runs after an asynchronous download, so the test waits for the lock-screen
            // bitmap and only then checks both bitmaps.
            Screens.waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null }
            assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
            assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
            assertNotNull(Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SettingSuccessfulDialog::class.java))
            // a theme whose wallpaper the server doesn't have: a toast, and no second success dialog
            val dialog = ShadowDialog.getLatestDialog()
            val toasts = ShadowToast.shownToastCount()
            // This reuses the set screen's intent with theme 7 in place of 6; the server has only
            // 6.png, so 7.png cannot be fetched.
            val missing = Robolectric.buildActivity(ThemeSetAct::class.java, opened[0].intent.putExtra(ThemeDetailAct.beanExtraKey, theme(7, host = host))).setup().get()
            Screens.tap(missing.findViewById<View>(R.id.tvSetWallpaper))
            Screens.waitFor { ShadowToast.shownToastCount() > toasts }
            assertEquals(toasts + 1, ShadowToast.shownToastCount())
            assertEquals(missing.getString(R.string.wallpaper_download_failed), Screens.latestToastText())
            assertEquals(dialog, ShadowDialog.getLatestDialog())
        } finally {
            // Stopped in finally so the server's port is freed even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun downloadHelper_imagesCopiedAtOnce_callsBackOnceAllAreInTheGallery() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // already downloaded: each is copied to the gallery on the IO pool, many at the same time
        val items = ArrayList((1..1000).map { i ->
            java.io.File(app.filesDir, "wp$i.png").apply { writeBytes(ByteArray(8)) }.let { unnamed.DownloadItem("", it.path, it.name) }
        })
        // The count is atomic because the copies run on the IO pool and the callback may come from
        // one of its threads.
        val calls = java.util.concurrent.atomic.AtomicInteger()
        ThemeDownloadHelper(items, object : unnamed.ResultCallback<Int> {
            override fun call(result: Int) { calls.incrementAndGet() }
        }).startDownload()
        // Once the first call arrives, the count must be exactly one, which means one callback for
        // the whole batch and not one per file.
        Screens.waitFor { calls.get() > 0 }
        assertEquals(1, calls.get())
    }
}
