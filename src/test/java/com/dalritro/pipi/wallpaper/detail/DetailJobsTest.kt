package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.Detail4GuestAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.nature.NatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4StaticAdapter
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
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
import unnamed.PagedWallpapers
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // SPUtils keeps this test's preferences for the next MainApplication (all keys are blank hidden strings).
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()


    private fun beans(n: Int) = ArrayList((1..n).map { i -> WallPaperBean().apply { id = i; wallpaperName = "wp$i" } })

    /** Opens the detail screen the way a list does and returns it. */
    private fun openDetail(type: Int, tag: PageTag): DetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailPresenter.launch(host, PagedWallpapers(beans(3), 1), pageTag = tag, type = type)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        // Up to onResume only: the screen's first looper pass reads, for its flow ad, a preference its onStart has
        // just overwritten with a count under the same blank hidden key (fails for a hidden string).
        return Robolectric.buildActivity(DetailActivity::class.java, intent).create().start().postCreate(null).resume().get()
    }

    private fun adapterOf(activity: DetailActivity): RecyclerView.Adapter<*>? =
        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).adapter

    @Test
    fun openStaticWallpaper_showsListInStaticAdapterAtPosition() {
        val activity = openDetail(1, PageTag.MAIN)
        val adapter = adapterOf(activity)
        assertTrue(adapter is NatureDetail4StaticAdapter) // app style is on until the session request says otherwise
        assertEquals(3, adapter!!.itemCount)
        assertEquals(1, activity.detailView.getCurrentPosition())

        // the session answer turned the app style off: the plain static pages, bound with their integral entrance
        val style = unnamed.AppBootstrap::class.java.getDeclaredField("requestSucceeded").apply { isAccessible = true }
        style.setBoolean(unnamed.AppBootstrap, false)
        try {
            val plain = openDetail(1, PageTag.MAIN)
            assertTrue(adapterOf(plain) is com.dalritro.pipi.wallpaper.detail.view.Detail4StaticAdapter)
            com.dalritro.pipi.wallpaper.Screens.layOut(plain.window.decorView)
            val page = plain.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("wp2", page.findViewById<android.widget.TextView>(com.dalritro.pipi.wallpaper.R.id.tvDesc).text.toString())
        } finally {
            style.setBoolean(unnamed.AppBootstrap, true)
        }
    }

    @Test
    fun dynamicAndGuestPagesPickTheirAdapters() {
        assertTrue(adapterOf(openDetail(0, PageTag.MAIN)) is NatureDetail4DynamicAdapter)
        assertTrue(adapterOf(openDetail(0, PageTag.GUEST)) is Detail4GuestAdapter)
    }

    @Test
    fun setStaticWallpaper_goesToWallpaperManager_missingFileIsRefused() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = File(context.cacheDir, "wp.png")
        FileOutputStream(file).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val ok = WallPaperModuleHelper.setStaticWallpaper(context, file.path, SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP)
        assertTrue(ok)
        assertNotNull(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertTrue(!WallPaperModuleHelper.setStaticWallpaper(context, File(context.cacheDir, "none.png").path, SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP))

        // the set-success dialog closes on OK, and (after a text lock) on its close button
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((scene, button) in listOf(SetSuccessScene.STATIC_WALLPAPER to R.id.tvSetCallSure, SetSuccessScene.TEXT_LOCK to R.id.imgSettingClose)) {
            WallPaperModuleHelper.showSettingSuccessfulDialog(activity, scene, beans(1)[0])
            ShadowLooper.idleMainLooper()
            val dialog = Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SettingSuccessfulDialog::class.java) as SettingSuccessfulDialog
            dialog.findViewById<View>(button).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(dialog.isDismiss)
        }
    }
}
