// The keywords job: a keyword of a home list's keyword row (WallPaperListAdapter's type 5) opens KeywordsActivity, which lists
// the keyword's wallpapers; a wallpaper tap opens the detail screen. The server call fails (hidden address), so the
// screen is handed its wallpapers through the callback its presenter would call.
package com.dalritro.pipi.wallpaper.keywords

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeywordsJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /** The list laid out on a phone screen, scrolled to [position]. */
    private fun laidOut(list: RecyclerView, position: Int) = list.apply {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        settle()
    }

    @Test
    fun keywordTap_opensItsWallpaperList_andAWallpaperTapOpensItsDetail() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val homeList = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(homeList)
        homeList.adapter = WallPaperListAdapter(host, arrayListOf(WallPaperBean().apply { id = 1 }, WallPaperBean().apply {
            type = 5 // the keywords row
            wds = arrayListOf(KeyWordsBean().apply { id = 5; wd = "sky" }, KeyWordsBean().apply { id = 6; wd = "sea" })
        }))
        val row = laidOut(homeList, 1).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.homeKeywordsRecyclerView)
        laidOut(row, 1).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.labelName).performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(KeywordsActivity::class.java.name, opened.component?.className)
        assertNotNull(host.packageManager.resolveActivity(opened, 0))
        val screen = Robolectric.buildActivity(KeywordsActivity::class.java, opened).setup().get()
        assertEquals("sea", screen.findViewById<TextView>(R.id.tvTitle).text.toString())

        // what HomePresenter.loadWallpapers(6) hands the screen's WallPaperListListener
        screen.onWallpapersLoaded(ArrayList((1..4).map { i -> WallPaperBean().apply { id = 600 + i; type = 1 } }))
        val list = laidOut(screen.findViewById(R.id.keywordsRecyclerView), 2)
        assertEquals(4, (list.adapter as com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter).data.size)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        val detail = DetailPresenter(Robolectric.buildActivity(Activity::class.java, next).get())
        assertEquals(listOf(601, 602, 603, 604), detail.pagedWallpapers!!.wallpapers.map { it.id })
        assertEquals(2, detail.pagedWallpapers!!.position)
        assertEquals(PageTag.KEYWORDS_VIEW, next.getSerializableExtra(unnamed.AdConfigProvider.KEY_PAGE_TAG))
    }
}
