// The keywords job: a keyword of a home list's keyword row (WallPaperListAdapter's type 5) opens KeywordsActivity, which lists
// the keyword's wallpapers; dragging its refresh layout to the list's end asks for more, and a wallpaper tap opens the
// detail screen. The server call fails (hidden address), so the screen is handed its first wallpapers through the
// callback its presenter would call, and the test's server answers the next request.
package com.dalritro.pipi.wallpaper.keywords

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.Screens.waitFor
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
        Screens.tap(laidOut(row, 1).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.labelName))

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(KeywordsActivity::class.java.name, opened.component?.className)
        assertNotNull(host.packageManager.resolveActivity(opened, 0))
        val screen = Robolectric.buildActivity(KeywordsActivity::class.java, opened).setup().get()
        assertEquals("sea", screen.findViewById<TextView>(R.id.tvTitle).text.toString())

        // what HomePresenter.loadWallpapers(6) hands the screen's WallPaperListListener: the first page
        screen.onWallpapersLoaded(ArrayList((1..4).map { i -> WallPaperBean().apply { id = 600 + i; type = 1 } }))
        // the next request is answered with the next page under the (hidden) list key
        var asked = 0
        ServerAnswers.api { asked++; JSONObject().put("", JSONArray(GsonUtils.toJson((5..8).map { i -> WallPaperBean().apply { id = 600 + i; type = 1 } }))).toString() }
        // the user drags the refresh layout up: its list scrolls to its last row, and the list asks for more
        val refresh = screen.findViewById<View>(R.id.srlWallPaperList)
        settle()
        val h = refresh.height.toFloat()
        var time = SystemClock.uptimeMillis()
        val drag = listOf(MotionEvent.ACTION_DOWN to 0.9f) + (1..8).map { MotionEvent.ACTION_MOVE to 0.9f - 0.1f * it } + (MotionEvent.ACTION_UP to 0.1f)
        for ((action, y) in drag) MotionEvent.obtain(time, time, action, refresh.width / 2f, y * h, 0).also { refresh.dispatchTouchEvent(it); it.recycle() }.also { time += 16 }
        val adapter = screen.findViewById<RecyclerView>(R.id.keywordsRecyclerView).adapter as com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter
        waitFor { adapter.data.first().id == 605 }
        assertTrue(asked > 0)
        assertEquals(listOf(605, 606, 607, 608), adapter.data.map { it.id })
        val list = laidOut(screen.findViewById(R.id.keywordsRecyclerView), 2)
        Screens.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        val detail = DetailPresenter(Robolectric.buildActivity(Activity::class.java, next).get())
        assertEquals(listOf(605, 606, 607, 608), detail.pagedWallpapers!!.wallpapers.map { it.id })
        assertEquals(2, detail.pagedWallpapers!!.position)
        assertEquals(PageTag.KEYWORDS_VIEW, next.getSerializableExtra(unnamed.AdConfigProvider.KEY_PAGE_TAG))
    }
}
