package com.dalritro.pipi.wallpaper.touch_wallpaper

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfigProvider

@RunWith(RobolectricTestRunner::class)
class TouchWallpaperJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun choosingAnEffectInTheList_opensItsDetailScreen() {
        val list = Robolectric.buildActivity(TouchWallpaperListAct::class.java).setup().get()
        list.onListLoaded(ArrayList((1..3).map { i -> TouchWallpaperBean().apply { id = "t$i"; wallpaperName = "effect$i" } }))
        assertEquals(View.GONE, list.findViewById<View>(R.id.clNoNetRoot).visibility)
        val rcv = list.findViewById<RecyclerView>(R.id.rcvList)
        layOut(rcv)
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)

        val next = shadowOf(list).nextStartedActivity
        assertEquals(TouchWallpaperDetailAct::class.java.name, next.component?.className)
        assertEquals(PageTag.TOUCH_WALLPAPER_LIST, next.getSerializableExtra(AdConfigProvider.KEY_PAGE_TAG))
        // The detail screen must be declared so the system can start it.
        assertNotNull(list.packageManager.resolveActivity(next, 0))
        // The bean and the "check more" flag go under two blank hidden keys, so the flag overwrites the bean
        // (fails for a hidden string): the chosen effect itself can't be read back from the intent.
    }
}
