package com.dalritro.pipi.wallpaper.sound

import com.dalritro.pipi.wallpaper.Screens.layOut
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.CourseType
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.sound.list.SoundListFragment
import com.dalritro.pipi.wallpaper.sound.wp.SoundWpService
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SoundJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun soundScreen_listsTheServersSounds_aRowsTypesToggle_andSettingDownloadsAndStoresIt() {
        val mp3 = "ID3 sound".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> ex.sendResponseHeaders(200, mp3.size.toLong()); ex.responseBody.use { it.write(mp3) }; ex.close() }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}/"
        // The tabs are asked with no body, a tab's sounds with its JSON page; a sound names one type the app doesn't know.
        val asked = mutableListOf<String>()
        ServerAnswers.net { request ->
            asked += request.url.toString()
            if (request.body?.contentType()?.subtype != "json") """[{"name":"Fun","code":"fun"},{"name":"Calm","code":"calm"}]"""
            else (1..3).joinToString(",", "[", "]") {
                """{"des":"d$it","name":"sound$it","resourceUrl":"${base}s$it.mp3","types":["wechat","qq","bogus"],"extra":1}"""
            }
        }
        val activity = Robolectric.buildActivity(SoundActivity::class.java).setup().get()
        Screens.waitFor { activity.viewModel.tabList().value != null }
        assertEquals(listOf("Fun", "Calm"), activity.viewModel.tabList().value!!.map { it.name })
        // Net's host is the base host the other endpoints post to (their paths are hidden)
        assertEquals(unnamed.ApiEndpoints().baseUrl + "/", asked.first())
        layOut(activity.window.decorView)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SoundListFragment>().first()
        val rv = fragment.binding.rvList
        Screens.waitFor { rv.adapter?.itemCount == 3 }
        layOut(activity.window.decorView)
        assertEquals(3, rv.adapter!!.itemCount)
        rv.scrollToPosition(1) // the page shows one item at a time
        layOut(activity.window.decorView)
        val item = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("sound2", item.findViewById<TextView>(R.id.tv_sound_name).text.toString())
        assertEquals(2, item.findViewById<RecyclerView>(R.id.rv_support_type).adapter!!.itemCount) // "bogus" left out

        Screens.tap(item.findViewById<View>(R.id.tv_btn_set))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("sound2", dialog.findViewById<TextView>(R.id.tv_sound_name).text.toString())
        // The dialog offers the sound's two kinds, the first chosen; a tap on a row chooses or drops its kind.
        val types = dialog.findViewById<RecyclerView>(R.id.rv_type_list)
        layOut(types)
        assertEquals(2, types.adapter!!.itemCount)
        val check = { i: Int -> types.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.iv_btn_check).isSelected }
        assertEquals(listOf(true, false), listOf(check(0), check(1)))
        for (i in listOf(1, 0)) {
            Screens.tap(types.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.ll_type))
            layOut(types)
        }
        assertEquals(listOf(false, true), listOf(check(0), check(1)))

        // A VIP sets it straight away: the chosen kind (QQ) downloads the sound and keeps the file's path.
        AppManager.setDevicesUserInfo(DevicesUserInfo().apply {
            wallpaperVipDto = DevicesUserInfo.WallpaperVipDto().apply {
                wallpaperVipList = listOf(DevicesUserInfo.WallpaperVip().apply { vipType = 1 })
            }
        })
        Screens.tap(dialog.findViewById<View>(R.id.tv_btn_set))
        val stored = { NotificationSoundMgr.getQQSoundPath()?.let { File(it) }?.takeIf { it.isFile }?.readBytes()?.contentEquals(mp3) == true }
        Screens.waitFor(stored)
        server.stop(0)
        assertTrue(stored())
    }

    @Test
    fun soundScreen_tutorialButton_opensTheSoundCourse_onADeviceOfNoListedMaker() {
        ServerAnswers.net { "[]" }
        val activity = Robolectric.buildActivity(SoundActivity::class.java).setup().get()
        Screens.tap(activity.findViewById<View>(R.id.btnCourse))
        shadowOf(Looper.getMainLooper()).idle()
        val course = Screens.find(ShadowDialog.getLatestDialog().window!!.decorView, CourseVideoDialog::class.java) as CourseVideoDialog
        assertEquals(CourseType.SOUND_FOR_HW, course.type)
    }

    @Test
    fun guide_showsTheChargeStepDoneOnceTheSoundWallpaperIsSet() {
        val guide = Robolectric.buildActivity(SoundSetGuideActivity::class.java).setup()
        val charge = guide.get().findViewById<View>(R.id.chargeButton)
        assertSame(guide.get().failureBackground, charge.background)
        assertTrue(charge.hasOnClickListeners()) // the step can still be done

        val app = guide.get().application
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, SoundWpService::class.java))
        guide.pause().resume()
        assertSame(guide.get().successBackground, charge.background)
        // Notification access is read under a hidden settings key and separator: never shown as done (fails for a hidden string).
        assertSame(guide.get().failureBackground, guide.get().findViewById<View>(R.id.notificationButton).background)
    }

    @Test
    fun soundWallpaper_cachesThePickedPicture_asksForTheLiveWallpaper_andItsEngineLoadsIt() {
        val guide = Robolectric.buildActivity(SoundSetGuideActivity::class.java).setup().get()
        // A content uri: the path prefixes the service tells apart are hidden, so it opens every path as a uri (fails for a hidden string for plain paths).
        val picked = Uri.parse("content://media/external/images/media/5")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(guide.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        SoundWpService.cacheImageAndSetWallpaper(guide, picked.toString())
        Screens.waitFor { shadowOf(guide).peekNextStartedActivity() != null }
        val chooser: Intent? = shadowOf(guide).nextStartedActivity
        assertEquals(ComponentName(guide, SoundWpService::class.java), chooser!!.getParcelableExtra<ComponentName>(""))
        val cached = SoundWpService.getCachedImagePath()!!
        assertTrue(File(cached).length() > 0)

        // The system then creates the engine: it loads the cached picture to draw it.
        val service = Robolectric.buildService(SoundWpService::class.java).create().get()
        val engine = service.onCreateEngine()
        engine.onCreate(engine.surfaceHolder)
        val field = { name: String -> engine.javaClass.getDeclaredField(name).run { isAccessible = true; get(engine) } }
        assertEquals(cached, field("currentPath"))
        assertNotNull(field("bitmap"))
    }
}
