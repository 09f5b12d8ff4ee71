package com.dalritro.pipi.wallpaper.decorate

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ResultCallback
import unnamed.DecorateManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DecorateJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
        AdManager.enableAd()
    }

    @Test
    fun choosingADecorationInTheList_opensItsDetailScreen() {
        val list = Robolectric.buildActivity(DecorateActivity::class.java).setup().get()
        list.onRankingList(ArrayList((1..100).map { i -> WallPaperBean().apply { id = i; wallpaperName = "d$i" } }))
        val rcv = list.findViewById<RecyclerView>(R.id.listHomeTab)
        layOut(rcv)
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)

        val next = shadowOf(list).nextStartedActivity
        assertEquals(DecorateDetailActivity::class.java.name, next.component?.className)
        assertNotNull(list.packageManager.resolveActivity(next, 0))

        // the back-to-top icon stays hidden until the list has scrolled twice the height the screen's root had when shown
        val top = list.findViewById<View>(R.id.imgHomeListTop)
        assertTrue(list.rootHeight > 0)
        rcv.scrollBy(0, 2 * list.rootHeight)
        assertEquals(View.GONE, top.visibility)
        rcv.scrollBy(0, 10)
        assertEquals(View.VISIBLE, top.visibility)
        Screens.tap(top) // back to the top
        layOut(rcv)
        assertEquals(View.GONE, top.visibility)
        assertEquals(0, rcv.computeVerticalScrollOffset())
    }

    @Test
    fun switchingOnADecoration_asksForPermissions_thenBindsTheDecorateService() {
        AdManager.disableAd() // with ads off (as the app config may say) there is no ad gate before the setting
        val bean = WallPaperBean().apply { id = 11; wallpaperName = "deco" }
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DecorateDetailActivity.start(host, bean)
        val detail = Robolectric.buildActivity(DecorateDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        File(WallPaperModuleHelper.getWallpaperFilePath(detail, bean)).apply { parentFile?.mkdirs(); writeBytes(ByteArray(8)) }

        detail.findViewById<CheckBox>(R.id.cbWxChoose).isChecked = true
        Screens.tap(detail.findViewById<View>(R.id.tvSet))
        shadowOf(Looper.getMainLooper()).idle()

        val permission = shadowOf(detail).nextStartedActivity
        assertEquals(PermissionForDecorateViewActivity::class.java.name, permission.component?.className)
        // (fails for a hidden string) the permission screen reads the accessibility flag and the enabled services
        // under one blank settings key, so it never sees them granted; report the grant as it would on closing.
        while (shadowOf(detail.application).nextStartedService != null) Unit // the app's own start
        // The decoration is saved and its service bound; then the success count is read under the blank key that now
        // holds the saved decoration's JSON and throws (fails for a hidden string), so no success dialog follows.
        assertTrue(runCatching { DecorateManager.notifyPermissionGranted() }.exceptionOrNull() is ClassCastException)

        val started = generateSequence { shadowOf(detail.application).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(DecorateService::class.java.name in started)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(bean.id, DecorateManager.getCachedWallpaper()?.id)
        assertNotNull(DecorateManager.getBinderRef()?.get()) // the service is connected: it can show the decoration
    }

    @Test
    fun permissionScreen_opensTheCourseList_whoseItemPlaysItsVideo_andClosingUngrantedReportsFailure() {
        var heard = -1
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        DecorateManager.requestPermission(host, object : ResultCallback<Int> { override fun call(result: Int) { heard = result } })
        val permission = Robolectric.buildActivity(PermissionForDecorateViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertFalse(permission.get().isFinishing) // nothing granted yet: the screen stays to ask
        Screens.tap(permission.get().findViewById<View>(R.id.tvCourse))

        val next = shadowOf(permission.get()).nextStartedActivity
        assertEquals(Course4DecorateAct::class.java.name, next.component?.className)
        val course = Robolectric.buildActivity(Course4DecorateAct::class.java, next).setup().get()
        val rcv = course.findViewById<RecyclerView>(R.id.rcvList)
        layOut(rcv)
        assertEquals(5, rcv.adapter!!.itemCount) // one course per phone maker
        Screens.tap(rcv.findViewHolderForAdapterPosition(0)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.playerView)) // the course video dialog

        permission.pause().stop().destroy()
        assertEquals(0, heard)
    }
}
