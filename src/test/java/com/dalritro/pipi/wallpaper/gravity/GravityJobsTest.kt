/*
 * Walks the 4D wallpaper flow under Robolectric. A tap in the list fragment starts the preview
 * activity, and the preview's set button starts the live-wallpaper chooser for
 * GravityWallpaperService. The chooser's result decides whether the success dialog appears. Other
 * tests check that the service's engine reads the chosen wallpaper's cached layer and tilt
 * factors, and that its GL render thread ends with its surface. They also check that
 * GravityImageLoader fetches one layer per wallpaper into a file named id_index. Ad and preference
 * state changed by a test is reset afterwards.
 */
package com.dalritro.pipi.wallpaper.gravity

import com.dalritro.pipi.wallpaper.Screens.layOut
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.gravity.core3.GravityWallpaperService
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.GravityGroup
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.GravityImageLoader
import unnamed.MagicPreviewView
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class GravityJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    /**
     * Tests may turn ads off. Re-enabling them and clearing SharedPreferences keeps one test's
     * choices out of the next.
     */
    @org.junit.After
    fun forgetThisTestsState() {
        AdManager.enableAd()
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    @Test
    fun choosingA4DWallpaper_opensItsPreview_whoseSetButtonOpensTheLiveWallpaperChooser_whoseReturnReportsTheSet() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = GravityWallpaperFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        ShadowLooper.idleMainLooper()
        // wallpaper 2's layer is already fetched (GravityImageLoader fetches only missing files)
        val layer = File(WallPaperModuleHelper.getAppCacheQuaternaryPath() + "2_5").apply { parentFile!!.mkdirs(); writeText("layer of 2") }
        // Only wallpaper 2 has tilt factors and a layer group, with index 5. Together with its id,
        // that group names the cached file "2_5" written just above.
        list.showGravityList(arrayListOf(GravityBean().apply { id = 1; previewImage = "p1" }, GravityBean().apply {
            id = 2; previewImage = "p2"; xlist = arrayListOf(0.5f, 0.3f, 0.1f)
            imageGroup = arrayListOf(GravityGroup().apply { index = 5; imgUrl = "http://localhost:1/unused" })
        }))
        // the service started before any gravity wallpaper was set draws nothing, and doesn't throw
        assertFalse(startEngine().themeData!!.hasFrame(0))
        val rcv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView4D)
        layOut(rcv)
        // The row is located by id, so the test does not depend on where the adapter places
        // wallpaper 2.
        val second = (rcv.adapter as GravityAdapter).data.indexOfFirst { it.id == 2 }
        Screens.tap(rcv.findViewHolderForAdapterPosition(second)!!.itemView)

        // Under Robolectric the tap only records the intent. The preview activity is then built
        // from that same intent, extras included.
        val toPreview = shadowOf(host).nextStartedActivity
        assertEquals(GravityPreviewActivity::class.java.name, toPreview.component?.className)
        val preview = Robolectric.buildActivity(GravityPreviewActivity::class.java, toPreview).setup().get()
        val pages = preview.findViewById<RecyclerView>(R.id.rvGravityPreview)
        layOut(pages)
        // The preview opens at the chosen wallpaper.
        assertEquals(2, preview.adapter.getItem((pages.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()).id)

        // Clearing earlier starts ensures the next started-for-result intent is the one the set
        // button produced.
        shadowOf(preview).clearNextStartedActivities()
        AdManager.disableAd() // a free user without ads sets it straight away
        Screens.tap(pages.findViewHolderForAdapterPosition(second)!!.itemView.findViewById<View>(R.id.tvSetWallpaper))
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(preview).nextStartedActivityForResult
        // The result below is delivered against this same intent, so its request code 200 is what
        // routes it back to the preview.
        assertEquals(200, chooser.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
        val service = chooser.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(ComponentName(preview, GravityWallpaperService::class.java), service)
        // Resolving the service confirms the manifest declares it with the wallpaper-service
        // action, so the system chooser could list it.
        assertNotNull(preview.packageManager.resolveService(Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), 0))
        // ...whose engine draws the chosen wallpaper's layers with its tilt factors
        val data = startEngine().themeData!!
        assertEquals(layer.path, data.themeFile)
        assertEquals("layer of 2", String(data.getFrame(0)))
        // Zero tolerance: the factors must reach the engine unchanged, e.g. 0.5, 0.3, 0.1.
        assertArrayEquals(floatArrayOf(0.5f, 0.3f, 0.1f), data.gyro, 0f)

        // backing out of the chooser reports nothing; choosing the service there reports the shown wallpaper's set
        fun successDialog() = Screens.find(ShadowDialog.getLatestDialog()?.window?.decorView, SettingSuccessfulDialog::class.java) as SettingSuccessfulDialog?
        shadowOf(preview).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertNull(successDialog())
        // setWallpaperComponent needs this permission. Making the service the current live
        // wallpaper mimics the user picking it in the chooser before the OK result arrives.
        shadowOf(preview.application).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager.getInstance(preview).setWallpaperComponent(service)
        shadowOf(preview).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        // The dialog carries the 3D scene type and the wallpaper's id as a string, "2".
        assertEquals(SetSuccessScene.WALLPAPER_3D, successDialog()!!.sceneType)
        assertEquals("2", successDialog()!!.bean?.execId)
    }

    @Test
    fun theEngine_stopsItsRenderThread_whenItsSurfaceIsDestroyed() {
        // Live threads whose names start with "GLThread" count as render threads. Subtracting the
        // set taken before isolates the one this engine started.
        fun renderThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("GLThread") && it.isAlive }.toSet()
        val before = renderThreads()
        val engine = startEngine()
        val started = renderThreads() - before
        assertEquals(1, started.size)
        // Destroying the surface must end that thread. join waits up to two seconds before the
        // thread is checked.
        engine.onSurfaceDestroyed(engine.surfaceHolder)
        started.forEach { it.join(2000) }
        assertFalse(started.single().isAlive)
    }

    @Test
    fun aLoaderUsedForASecondWallpaper_fetchesOnlyThatOnesLayer_underItsOwnName() {
        // Records every requested path in arrival order. Each answer's body is its own path, so a
        // file's content shows which request filled it.
        val asked = mutableListOf<String>()
        val server = com.sun.net.httpserver.HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                asked += ex.requestURI.path
                val body = ex.requestURI.path.toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }; ex.close()
            }
            start()
        }
        fun bean(id: Int) = GravityBean().apply {
            this.id = id
            imageGroup = arrayListOf(GravityGroup().apply { index = 5; imgUrl = "http://127.0.0.1:${server.address.port}/$id" })
        }
        val dir = WallPaperModuleHelper.getAppCacheQuaternaryPath()
        // Deleting both files first ensures neither layer already counts as fetched.
        listOf("7_5", "8_5").forEach { File(dir + it).delete() }
        val finished = mutableListOf<Int>()
        // Only onDownloadFinished is overridden. It receives the wallpaper id, which builds the
        // finished list.
        val loader = GravityImageLoader(object : MagicPreviewView {
            override fun onDownloadFinished(id: Int) { finished += id }
        })
        loader.startDownload(bean(7))
        Screens.waitFor { finished.size == 1 }
        // The same loader is reused. The second call must fetch only wallpaper 8's layer and must
        // not repeat wallpaper 7's.
        loader.startDownload(bean(8))
        Screens.waitFor { finished.size == 2 }
        server.stop(0)
        assertEquals(listOf(7, 8), finished)
        assertEquals("/8", File(dir + "8_5").readText())
        // Exactly one request per wallpaper, in order: "/7" then "/8".
        assertEquals(listOf("/7", "/8"), asked)
    }

    /**
     * Each call builds a new service and engine and creates its surface with the engine's own
     * holder, which starts the engine's render thread. The thread test relies on that.
     */
    private fun startEngine() = (Robolectric.setupService(GravityWallpaperService::class.java).onCreateEngine() as GravityWallpaperService.GravityEngine)
        .apply { onSurfaceCreated(surfaceHolder) }
}
