// The daily and the popular recommendation screens: their list shown, a wallpaper's detail opened, the popular
// wallpaper fetched by its set button. The server calls fail (hidden addresses), so each screen is handed its
// data through the callback its presenter would call.
package com.dalritro.pipi.wallpaper.recommend

import com.dalritro.pipi.wallpaper.Screens
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfigProvider
import java.io.File
import java.net.InetSocketAddress

/**
 * Robolectric runs every screen here on the test thread's main looper, so each step that posts
 * work is followed by idling or waiting before its result is read.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    /**
     * The app's objects outlive a test, so shared preferences written by one test are cleared here
     * before the next one starts.
     */
    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /**
     * Three wallpapers with consecutive ids from [from]: wallpapers(4) gives ids 4, 5 and 6, named
     * wp4, wp5 and wp6.
     */
    private fun wallpapers(from: Int) = ArrayList((from..from + 2).map { i -> WallPaperBean().apply { id = i; wallpaperName = "wp$i" } })

    /** The row at [position], scrolled into view by the list's own layout. */
    private fun rowAt(list: RecyclerView, position: Int): View {
        // Scrolling only asks for the position. The root view's layout pass then binds the row,
        // and a few idle rounds let posts made during that layout run.
        list.scrollToPosition(position)
        Screens.layOut(list.rootView)
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so a
        // position the layout did not reach fails here.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun dayRecommend_listsTodayFirstThenEarlierDays_andAWallpaperOpensItsDetail() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Going through the screen's own launch helper means the screen receives the intent that
        // helper builds.
        DayRecommendActivity.launch(host)
        val screen = Robolectric.buildActivity(DayRecommendActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // what HomePresenter.loadDayRecommendList hands its DayRecommendView
        screen.showDayRecommend(DayRecommendListBean().apply {
            list = arrayListOf(
                DayRecommendDetailsBean().apply { yyyyStr = "2026"; mmStr = "12"; ddStr = "15"; tagDes = "Snow"; wallpaperList = wallpapers(1) },
                DayRecommendDetailsBean().apply { yyyyStr = "2026"; mmStr = "12"; ddStr = "14"; tagDes = "Rain"; wallpaperList = wallpapers(4) })
        })
        val days = screen.findViewById<RecyclerView>(R.id.timeRecyclerView)
        // Today's row shows its tag in tvDesCur, while earlier days use tvYYMM and tvDes; for the
        // second day, year 2026 and month 12 read "2026.12".
        val today = rowAt(days, 0)
        assertEquals("Snow", today.findViewById<TextView>(R.id.tvDesCur).text.toString())
        val yesterday = rowAt(days, 1)
        assertEquals("2026.12", yesterday.findViewById<TextView>(R.id.tvYYMM).text.toString())
        assertEquals("Rain", yesterday.findViewById<TextView>(R.id.tvDes).text.toString())

        val inner = yesterday.findViewById<RecyclerView>(R.id.recommended_detailed_list)
        // Yesterday's inner list holds wallpapers(4), so position 2 is id 6. That is the id the
        // detail presenter must land on below.
        Screens.tap(rowAt(inner, 2))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component?.className)
        assertEquals(PageTag.DAY_RECOMMEND, next.getSerializableExtra(AdConfigProvider.KEY_PAGE_TAG))
        // The presenter is built on an activity that is given the intent but never started. It
        // reads the paged wallpapers and the start position from that intent.
        val detail = DetailPresenter(Robolectric.buildActivity(Activity::class.java, next).get())
        assertEquals(6, detail.pagedWallpapers!!.wallpapers[detail.pagedWallpapers!!.position].id)
    }

    @Test
    fun dayRecommend_aReplyWithNoList_stillEndsTheLoadMoreAndTheRefresh() {
        // the server's first page has a day; every later reply carries no list
        val asked = java.util.concurrent.atomic.AtomicInteger()
        // The first request gets the day list under the blank key. Every later one gets "{}"
        // there, a reply with no list.
        com.dalritro.pipi.wallpaper.ServerAnswers.api {
            org.json.JSONObject().put("", if (asked.incrementAndGet() == 1) com.blankj.utilcode.util.GsonUtils.toJson(DayRecommendListBean().apply {
                list = arrayListOf(DayRecommendDetailsBean().apply { yyyyStr = "2026"; mmStr = "12"; ddStr = "15"; tagDes = "Snow"; wallpaperList = wallpapers(1) })
            }) else "{}").toString()
        }
        val screen = Robolectric.buildActivity(DayRecommendActivity::class.java).setup().get()
        val days = screen.findViewById<RecyclerView>(R.id.timeRecyclerView)
        Screens.waitFor { days.adapter!!.itemCount > 0 }
        val more = (days.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).loadMoreModule
        // its rows laid out, the list's end asks for the next page, which has none
        Screens.waitFor { asked.get() == 2 && !more.isLoading }
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, more.loadMoreStatus)

        val refresh = screen.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshDayRecommend)
        // The refresh layout needs a size before autoRefresh can run. The one-second idle lets its
        // animation start the third request, and the later two seconds let it finish and return to
        // None.
        Screens.layOut(screen.window.decorView)
        refresh.autoRefresh() // the user pulls to refresh
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Screens.waitFor { asked.get() == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, refresh.state)
    }

    @Test
    fun popularRecommend_showsTheTopWallpaper_andItsSetButtonFetchesIt() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Any path gets the five bytes "video", and the declared length 5 matches the body.
        server.createContext("/") { ex -> ex.sendResponseHeaders(200, 5); ex.responseBody.use { it.write("video".toByteArray()) }; ex.close() }
        server.start()
        try {
            val screen = Robolectric.buildActivity(PopularRecommendActivity::class.java).setup().get()
            val top = WallPaperBean(1).apply { id = 31; videoUrl = "http://localhost:${server.address.port}/v.mp4" }
            // what HomePresenter.loadPopularRecommend hands its PopularCallback
            screen.setPopularRecommend(PopularRecommendBean().apply { wallpaperList = arrayListOf(top, WallPaperBean().apply { id = 32 }) })
            assertEquals(1, screen.findViewById<RecyclerView>(R.id.popularRecyclerView).adapter!!.itemCount)

            Screens.tap(screen.findViewById<View>(R.id.setWallpaperButton))
            // The expected file path comes from the same helper the screen uses for this bean, so
            // the check reads exactly what the download wrote.
            val file = File(WallPaperModuleHelper.getWallpaperFilePath(screen, top))
            // The progress view stays visible while the download runs. Once it is hidden, the file
            // must hold the server's body.
            Screens.waitFor { screen.findViewById<View>(R.id.detailProgress).visibility != View.VISIBLE }
            assertEquals(View.GONE, screen.findViewById<View>(R.id.detailProgress).visibility)
            assertEquals("video", file.readText())
        } finally {
            // stop(0) closes the server at once. Putting it in finally frees the port even when an
            // assertion fails.
            server.stop(0)
        }
    }
}
