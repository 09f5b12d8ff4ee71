package com.dalritro.pipi.wallpaper.gravity

import com.dalritro.pipi.wallpaper.Screens.layOut
import android.app.WallpaperManager
import android.content.ComponentName
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GravityJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsState() {
        AdManager.enableAd()
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
    }

    @Test
    fun choosingA4DWallpaper_opensItsPreview_whoseSetButtonOpensTheLiveWallpaperChooser() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = GravityWallpaperFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        ShadowLooper.idleMainLooper()
        list.showGravityList(arrayListOf(GravityBean().apply { id = 1; previewImage = "p1" }, GravityBean().apply { id = 2; previewImage = "p2" }))
        val rcv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView4D)
        layOut(rcv)
        val second = (rcv.adapter as GravityAdapter).data.indexOfFirst { it.id == 2 }
        rcv.findViewHolderForAdapterPosition(second)!!.itemView.performClick()

        val toPreview = shadowOf(host).nextStartedActivity
        assertEquals(GravityPreviewActivity::class.java.name, toPreview.component?.className)
        val preview = Robolectric.buildActivity(GravityPreviewActivity::class.java, toPreview).setup().get()
        val pages = preview.findViewById<RecyclerView>(R.id.rvGravityPreview)
        layOut(pages)
        // The preview opens at the chosen wallpaper.
        assertEquals(2, preview.adapter.getItem((pages.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()).id)

        shadowOf(preview).clearNextStartedActivities()
        AdManager.disableAd() // a free user without ads sets it straight away
        pages.findViewHolderForAdapterPosition(second)!!.itemView.findViewById<View>(R.id.tvSetWallpaper).performClick()
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(preview).nextStartedActivityForResult
        assertEquals(200, chooser.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
        // The gravity wallpaper service's class name is hidden (fails for a hidden string): the chooser gets a blank one.
        assertEquals(ComponentName(preview.packageName, ""),
            chooser.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
    }
}
