/*
 * Drives two magic-wallpaper lists, MagicItemFragment and NatureMagicItemFragment, inside a bare
 * AppCompatActivity and checks that tapping an item opens MagicPreviewActicity, then that the
 * preview's set button opens the live wallpaper chooser for MagicService. A local HttpServer
 * answers each request with its own path, so the files MagicManager saves show which bean's URLs
 * were fetched. The server, the ad switch and SPUtils are shared beyond one test, so the @After
 * puts all three back.
 */
package com.dalritro.pipi.wallpaper.magic

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import com.dalritro.pipi.wallpaper.magic.element.ElementBean
import com.dalritro.pipi.wallpaper.nature.NatureMagicItemFragment
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.MagicManager
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MagicJobsTest {
    private var server: HttpServer? = null

    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsState() {
        server?.stop(0)
        // Undoes the AdManager.disableAd() call inside the test, which would otherwise carry over
        // into later tests.
        AdManager.enableAd()
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    /** Serves each path's own name as its body; returns the server's address. */
    private fun serve(): String {
        val s = HttpServer.create(InetSocketAddress(0), 0)
        // A request for /picture4 gets the bytes "/picture4", sent with their exact length; use
        // closes the body stream before the exchange is closed.
        s.createContext("/") { ex -> val body = ex.requestURI.path.toByteArray(); ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }; ex.close() }
        s.start()
        server = s
        return "http://localhost:${s.address.port}"
    }

    /** Adds [list] to [host], hands it [beans] through [load] and taps the one with [id]. */
    private fun <F : androidx.fragment.app.Fragment> tap(host: AppCompatActivity, list: F, id: Int, load: F.() -> Unit) {
        // commitNow attaches the fragment at once so requireView works; idling then runs whatever
        // creation posted to the main thread.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, list).commitNow()
        ShadowLooper.idleMainLooper()
        list.load()
        val rcv = list.requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic)
        // View holders exist only for laid-out rows, so without this
        // findViewHolderForAdapterPosition returns null.
        layOut(rcv)
        val adapter = rcv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The position comes from the bean id, not the index: for beans 3 and 4 and id 4,
        // indexOfFirst gives 1. An unknown id gives -1, no holder, and the !! fails.
        Screens.tap(rcv.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { (it as MagicBean).id == id })!!.itemView)
    }

    @Test
    fun choosingAMagicWallpaper_opensItsPreview_whoseSetButtonOpensTheChooserForMagicService() {
        val url = serve()
        // Bean n points its picture and its one material at /picturen and /materialn, so the saved
        // files name the bean they came from.
        fun bean(n: Int) = MagicBean().apply {
            id = n; previewImage = "p$n"; sourceImage = "$url/picture$n"
            elementGroup.add(ElementBean().apply { materialNo = "m$n"; imgUrl = "$url/material$n" })
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tap(host, MagicItemFragment(), 2) { showMagicList(arrayListOf(bean(1), bean(2))) }
        assertEquals(MagicPreviewActicity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        // the nature tab's list hands the tapped bean to the preview in the intent
        tap(host, NatureMagicItemFragment(), 4) { onLoadSuccess(arrayListOf(bean(3), bean(4))) }
        // nextStartedActivity removes what it returns, so this is the nature tab's start, not the
        // first tab's.
        val toPreview = shadowOf(host).nextStartedActivity
        assertEquals(MagicPreviewActicity::class.java.name, toPreview.component?.className)
        val preview = Robolectric.buildActivity(MagicPreviewActicity::class.java, toPreview).setup().get()
        assertFalse(preview.isFinishing)
        // Leaves only the starts that follow the set tap to be read.
        shadowOf(preview).clearNextStartedActivities()
        AdManager.disableAd() // a free user without ads sets it straight away
        Screens.tap(preview.findViewById<View>(R.id.tvSetWallpaper))
        // Waits rather than reading at once, since the chooser start may not follow the tap
        // directly.
        Screens.waitFor { shadowOf(preview).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(preview).nextStartedActivityForResult
        assertEquals(MagicPreviewActicity.REQUEST_SET, chooser.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
        val service = chooser.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(ComponentName(preview, MagicService::class.java), service)
        // ...which is declared as a live wallpaper, so the chooser can show it.
        assertNotNull(preview.packageManager.resolveService(Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), 0))
        // The tapped wallpaper's picture and its first effect material are what MagicService draws.
        assertEquals("/picture4", File(MagicManager.backgroundPath()!!).readText())
        // Both files hold bean 4's paths, so the preview used the bean tapped last, not bean 2
        // from the first tab.
        assertEquals("/material4", File(MagicManager.materialPath()!!).readText())
    }
}
