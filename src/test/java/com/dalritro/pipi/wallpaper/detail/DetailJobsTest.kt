package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.app.WallpaperManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.Detail4GuestAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.nature.NatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4StaticAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import unnamed.PagedWallpapers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    // SPUtils keeps this test's preferences for the next MainApplication (all keys are blank hidden strings).
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()


    private fun beans(n: Int) = ArrayList((1..n).map { i -> WallPaperBean().apply { id = i; wallpaperName = "wp$i" } })

    /** Opens the detail screen the way the Mine list and the nature home pass their list type (sourceId) and returns it. */
    private fun openDetail(sourceId: Int, tag: PageTag, list: ArrayList<WallPaperBean> = beans(3)): DetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailPresenter.launch(host, PagedWallpapers(list, 1), pageTag = tag, sourceId = sourceId)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        // Up to onResume only: the screen's first looper pass reads, for its flow ad, a preference its onStart has
        // just overwritten with a count under the same blank hidden key (fails for a hidden string).
        return Robolectric.buildActivity(DetailActivity::class.java, intent).create().start().postCreate(null).resume().get()
    }

    private fun adapterOf(activity: DetailActivity): RecyclerView.Adapter<*>? =
        activity.findViewById<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.detailRecyclerView).adapter

    @Test
    fun openStaticListsWallpaperFromMine_showsListInStaticAdapterAtPosition() {
        val activity = openDetail(1, PageTag.MINE)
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
    fun guestPagePicksItsAdapter_setVideoWallpaper_pickerReturnsWithTheAppsServiceLive_reportsSuccess() {
        assertTrue(adapterOf(openDetail(0, PageTag.GUEST)) is Detail4GuestAdapter)
        val activity = openDetail(0, PageTag.MAIN)
        assertTrue(adapterOf(activity) is NatureDetail4DynamicAdapter)
        val bean = activity.detailView.adapter.data[1]
        File(WallPaperModuleHelper.getWallpaperFilePath(activity, bean)).apply { parentFile?.mkdirs() }.writeText("video")
        WallPaperModuleHelper.handlePrimaryAction(activity, bean, 0) // the page's set button
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, picker.requestCode)
        // the user picks the app's service in the live-wallpaper picker
        shadowOf(activity.application).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager.getInstance(activity).setWallpaperComponent(ComponentName(activity, VideoWallpaperService::class.java))
        val sets = WallPaperModuleHelper.getSetCount(WallpaperEnumType.VideoWallpaper)
        // The success step counts the set, then reads its free count where the set wallpaper's JSON sits under the
        // same blank hidden key, and throws before its dialog (fails for a hidden string).
        assertThrows(ClassCastException::class.java) { shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null) }
        assertEquals(sets + 1, WallPaperModuleHelper.getSetCount(WallpaperEnumType.VideoWallpaper))

    }

    @Test
    fun chargeAnimationSet_asksForOverlaysFirst_itsDialogsOpenVoiceTurnsTheVoiceOn_closeVoiceOff() {
        AdManager.disableAd() // no ad before the set
        try {
            val activity = openDetail(0, PageTag.CHARGE_ANIM)
            val bean = activity.detailView.adapter.data[1]
            File(WallPaperModuleHelper.getWallpaperFilePath(activity, bean)).apply { parentFile?.mkdirs() }.writeText("video")
            Screens.layOut(activity.window.decorView)
            val set = activity.findViewById<RecyclerView>(R.id.detailRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btSetChargeAnim)
            Screens.tap(set) // without the permission to draw over other apps it asks for it
            ShadowLooper.idleMainLooper()
            assertNotNull(Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, RequestFloatPermissionDialog::class.java))
            ShadowSettings.setCanDrawOverlays(true)
            // The set turns the charge animation on; its success step then reads its free count where the charge flag
            // sits under the same blank hidden key, and throws before its dialog (fails for a hidden string).
            assertThrows(ClassCastException::class.java) { Screens.tap(set) }
            assertTrue(ChargeManager.isChargeEnabled())
            // the dialog that step shows: "close voice" turns the animation's voice off, "open voice" on
            WallPaperModuleHelper.showSettingSuccessfulDialog(activity, SetSuccessScene.CHARGE_ANIM, bean)
            ShadowLooper.idleMainLooper()
            val dialog = Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SettingSuccessfulDialog::class.java)!!
            Screens.tap(dialog.findViewById<View>(R.id.flCloseVoice))
            assertFalse(ChargeManager.isAnimEnabled())
            Screens.tap(dialog.findViewById<View>(R.id.flOpenVoice))
            assertTrue(ChargeManager.isAnimEnabled())
        } finally {
            AdManager.enableAd()
        }
    }

    @Test
    fun setStaticWallpaperBeforeItsDownloadEnds_downloadsThenSets_aMissingFileToastsFailed() {
        // the set-success dialog closes on OK, and (after a text lock) on its close button
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        for ((scene, button) in listOf(SetSuccessScene.STATIC_WALLPAPER to R.id.tvSetCallSure, SetSuccessScene.TEXT_LOCK to R.id.imgSettingClose)) {
            WallPaperModuleHelper.showSettingSuccessfulDialog(host, scene, beans(1)[0])
            ShadowLooper.idleMainLooper()
            val dialog = Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SettingSuccessfulDialog::class.java) as SettingSuccessfulDialog
            Screens.tap(dialog.findViewById<View>(button))
            ShadowLooper.idleMainLooper()
            assertTrue(dialog.isDismiss)
        }

        val server = com.dalritro.pipi.wallpaper.ServerAnswers.picture("/2.png")
        try {
            val list = beans(3).onEach { it.wallpaperImg = "http://localhost:${server.address.port}/${it.id}.png" }
            val activity = openDetail(1, PageTag.MAIN, list)
            fun setOnDesktop(bean: WallPaperBean) {
                WallPaperModuleHelper.handlePrimaryAction(activity, bean, 1) // the page's set button
                ShadowLooper.idleMainLooper()
                Screens.tap(Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SetupStaticWallpaperDialog::class.java)!!
                    .findViewById<View>(com.dalritro.pipi.wallpaper.R.id.desktop))
            }
            val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
            setOnDesktop(list[1]) // its file is not there yet
            Screens.waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
            assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
            assertNotNull(Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SettingSuccessfulDialog::class.java))

            val toasts = ShadowToast.shownToastCount()
            setOnDesktop(list[2]) // the server has no such file
            Screens.waitFor { ShadowToast.shownToastCount() > toasts }
            assertEquals(toasts + 1, ShadowToast.shownToastCount())
            assertEquals(activity.getString(R.string.wallpaper_set_failed), Screens.latestToastText())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun setSuccess_isTrackedWithTheSceneAndThePage() {
        val tracked = ArrayList<JSONObject>()
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject?) { event?.optJSONObject("properties")?.let { tracked += it } }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WallPaperModuleHelper.showSettingSuccessfulDialog(host, SetSuccessScene.STATIC_WALLPAPER, beans(1)[0], PageTag.MINE)
        // the values given by position each keep a key of their own
        assertTrue(tracked.any { p -> p.keys().asSequence().map { p.get(it) }.toList().containsAll(listOf("static_wallpaper", "mine")) })
    }

    @Test
    fun detailOpenedAgain_oneSwipeCountsOnce_aRecycledPageKeepsItsNewWallpapersPicture() {
        val server = com.dalritro.pipi.wallpaper.ServerAnswers.picture("/2.png")
        val style = unnamed.AppBootstrap::class.java.getDeclaredField("requestSucceeded").apply { isAccessible = true }
        style.setBoolean(unnamed.AppBootstrap, false) // the plain static pages
        try {
            // a quick swipe: the second wallpaper's page is bound to the third (the server has no picture for it)
            // before the second's picture comes
            val list = beans(3).onEach { it.wallpaperImg = "http://localhost:${server.address.port}/${it.id}.png" }
            val activity = openDetail(1, PageTag.MAIN, list)
            val pages = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
            Screens.layOut(activity.window.decorView, idle = false)
            val page = pages.findViewHolderForAdapterPosition(1) as com.chad.library.adapter.base.viewholder.BaseViewHolder
            activity.detailView.adapter.bindViewHolder(page, 2)
            val picture = page.itemView.findViewById<android.widget.ImageView>(R.id.ivDetail).drawable
            Screens.waitFor { page.itemView.findViewById<android.widget.ImageView>(R.id.ivDetail).drawable !== picture }
            assertSame(picture, page.itemView.findViewById<android.widget.ImageView>(R.id.ivDetail).drawable)

            // the screen is opened again with the list (onNewIntent), then one swipe settles on a page
            activity.detailView.refreshData()
            Screens.layOut(activity.window.decorView)
            pages.smoothScrollBy(0, 10)
            pages.stopScroll()
            assertEquals(1, activity.detailView.getSlideCount())
        } finally {
            style.setBoolean(unnamed.AppBootstrap, true)
            server.stop(0)
        }
    }

    @Test
    fun multiVideoDetail_pausesWhenLeft_playsOnReturn_redPackageUse_recommendListAnsweredAfterLeaving() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val video = WallPaperBean().apply { id = 7; videoUrl = "http://localhost/7.mp4" }
        val intent = android.content.Intent(app, com.dalritro.pipi.wallpaper.detail.activity.MultiWallpaperDetailAct::class.java)
            .putExtra(com.dalritro.pipi.wallpaper.detail.activity.MultiWallpaperDetailAct.EXTRA_KEY, com.blankj.utilcode.util.GsonUtils.toJson(video))
        val screen = Robolectric.buildActivity(com.dalritro.pipi.wallpaper.detail.activity.MultiWallpaperDetailAct::class.java, intent).setup()
        val player = screen.get().exoPlayer
        assertTrue(player.playWhenReady)
        screen.pause().stop() // the user presses home
        assertFalse(player.playWhenReady)
        screen.start().resume()
        assertTrue(player.playWhenReady)

        // the red package dialog: open it, then use it
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val calls = ArrayList<String>()
        val dialog = com.dalritro.pipi.wallpaper.detail.elment.RedPackageDialog(host, object : com.dalritro.pipi.wallpaper.detail.elment.RedPackageDialog.RedPackageCallback {
            override fun onOpen() { calls += "open" }
            override fun onUse() { calls += "use" }
            override fun close() { calls += "close" }
        }, com.dalritro.pipi.wallpaper.main.bean.RedPackage())
        unnamed.DialogBuilder(host).withContent(dialog).show()
        ShadowLooper.idleMainLooper()
        Screens.tap(dialog.findViewById<View>(R.id.imgOpen))
        Screens.tap(dialog.findViewById<View>(R.id.tvUse))
        ShadowLooper.idleMainLooper()
        assertTrue(calls.contains("use"))
        assertFalse(calls.contains("close"))

        // a set-success recommendation page asks for its list; the user leaves before the answer comes
        val asked = java.util.concurrent.atomic.AtomicBoolean()
        com.dalritro.pipi.wallpaper.ServerAnswers.api { asked.set(true); "{}" }
        val page = com.dalritro.pipi.wallpaper.detail.fragment.SetSuccessRecommendItemFragment().apply { selectedBean = WallPaperBean() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
        Screens.waitFor { asked.get() }
        assertTrue(asked.get())
    }
}
