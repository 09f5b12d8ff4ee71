// The author page: a detail screen's author → AuthorUserInfoActivity with its video and picture tabs
// (AuthorVideoFragment / AuthorPictureFragment) → a wallpaper's detail. The server calls fail (hidden addresses),
// so each list is handed its page through the callback its presenter would call.
package com.dalritro.pipi.wallpaper.author

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfigProvider

@RunWith(RobolectricTestRunner::class)
class AuthorJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /** The row at [position], scrolled into view by the list's own layout. */
    private fun rowAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun authorPage_listsTheAuthorsVideosAndPictures_andEachOpensItsDetailWithItsType() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthorUserInfoActivity.start(host, AuthorBean().apply { name = "Ann" })
        val page = Robolectric.buildActivity(AuthorUserInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("Ann", page.findViewById<TextView>(R.id.authorName).text.toString())
        assertEquals(2, page.findViewById<TabLayout>(R.id.tbMine).tabCount)

        val lists = page.supportFragmentManager.fragments.filterIsInstance<AuthorPictureFragment>()
        // videos (detail type 0) first, then pictures (detail type 1)
        assertEquals(listOf(AuthorVideoFragment::class.java, AuthorPictureFragment::class.java), lists.map { it.javaClass })
        for ((type, list) in lists.withIndex()) {
            // what HomePresenter.loadKeywordWallpapers hands its WallPaperListListener
            list.onWallpapersLoaded(ArrayList((1..2).map { i -> WallPaperBean().apply { id = 10 * type + i } }))
            val rcv = list.requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag)
            assertEquals(2, (rcv.adapter as AuthorAdapter).data.size)
            Screens.tap(rowAt(rcv, 1))
            val next = shadowOf(page).nextStartedActivity
            assertEquals(DetailActivity::class.java.name, next.component?.className)
            assertEquals(PageTag.AUTHOR_VIEW, next.getSerializableExtra(AdConfigProvider.KEY_PAGE_TAG))
            val detail = DetailPresenter(Robolectric.buildActivity(Activity::class.java, next).get())
            assertEquals(type, detail.wallpaperType)
            assertEquals(10 * type + 2, detail.pagedWallpapers!!.wallpapers[detail.pagedWallpapers!!.position].id)
        }
    }
}
