// Following a topic: HotSubjectWallpaperListAct → a topic's "more" → WallPaperListByTagActivity → a wallpaper's
// detail, and the follow button. The server calls fail (hidden addresses), so each screen is handed its data
// through the callback its presenter would call.
package com.dalritro.pipi.wallpaper.home.act

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.ServerAnswers
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.home.act.view.behavior.HeaderBehavior
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdConfigProvider

@RunWith(RobolectricTestRunner::class)
class TopicJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun wallpapers() = ArrayList((1..3).map { i -> WallPaperBean().apply { id = 200 + i; wallpaperName = "sea$i" } })

    /** The row at [position], scrolled into view by the list's own layout. */
    private fun rowAt(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun nextStarted(from: Activity): Intent = shadowOf(from).nextStartedActivity.also {
        assertNotNull(from.packageManager.resolveActivity(it, 0)) // declared, so the system can start it
    }

    @Test
    fun hotTopics_showTheirWallpapers_moreOpensTheTopic_andATapOpensItsDetail() {
        val hot = Robolectric.buildActivity(HotSubjectWallpaperListAct::class.java).setup().get()
        // what HomePresenter.loadTagGroupPage hands its TagGroupCallback
        hot.onTagGroupsLoaded(arrayListOf(TagGroupBean().apply { id = 5; name = "Sea"; list = wallpapers() }))
        val rcv = hot.findViewById<RecyclerView>(R.id.rcvList4Tag)
        val topic = rowAt(rcv, 1) // 0 is the list's header
        assertEquals("Sea", topic.findViewById<TextView>(R.id.tvTagTitle).text.toString())
        val inner = topic.findViewById<RecyclerView>(R.id.rcvTagList)
        assertEquals(4, inner.adapter!!.itemCount) // the three wallpapers and a "more" card
        Screens.tap(rowAt(inner, 1))
        val toDetail = nextStarted(hot)
        assertEquals(DetailActivity::class.java.name, toDetail.component?.className)
        assertEquals(PageTag.SUBJECT, toDetail.getSerializableExtra(AdConfigProvider.KEY_PAGE_TAG))

        Screens.tap(topic.findViewById<View>(R.id.tvMore))
        val toTopic = nextStarted(hot)
        assertEquals(WallPaperListByTagActivity::class.java.name, toTopic.component?.className)
        val list = Robolectric.buildActivity(WallPaperListByTagActivity::class.java, toTopic).setup().get()
        // The topic's id and name go under one blank hidden key, so the id is lost (fails for a hidden string).
        assertEquals("Sea", list.tagName)
        // what HomePresenter.loadTopicWallpapers hands its TopicWallPaperCallback
        val stop = runCatching { list.onTopicSelected(TopicWallPaperBean().apply { tagName = "Sea"; tagDes = "Waves"; wallpaperList = wallpapers() }) }
        // The list and texts are shown; the blurred header picture then stops on BlurTransformation's charset name
        // (fails for a hidden string).
        assertTrue(stop.exceptionOrNull()?.cause is java.nio.charset.IllegalCharsetNameException)
        assertEquals("Waves", list.findViewById<TextView>(R.id.details_info).text.toString())
        val wallpaperList = list.findViewById<RecyclerView>(R.id.listWallPaperListAct)
        assertEquals(3, list.wallPaperListAdapter.data.size)
        Screens.tap(rowAt(wallpaperList, 0))
        val fromTopic = nextStarted(list)
        assertEquals(DetailActivity::class.java.name, fromTopic.component?.className)
        assertEquals(PageTag.SUBJECT_DETAIL_LIST, fromTopic.getSerializableExtra(AdConfigProvider.KEY_PAGE_TAG))
    }

    @Test
    fun followButton_sendsTheFollow_andATapRightAfterIsHeldBack() {
        val list = Robolectric.buildActivity(WallPaperListByTagActivity::class.java).setup().get()
        val follow = list.findViewById<View>(R.id.detailed_follow_state)
        Screens.tap(follow)
        // The follow request goes out (and fails for a hidden address); a second tap within two seconds is held back.
        assertTrue(list.lastClickTime > 0)
        Screens.tap(follow)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun chargeWallpaperList_asksForItsFirstPage() {
        val bodies = java.util.concurrent.CopyOnWriteArrayList<String>()
        ServerAnswers.api { request -> bodies += Buffer().also { request.body!!.writeTo(it) }.readUtf8(); "" }
        Robolectric.buildActivity(Wallpaper4ChargeActivity::class.java).setup()
        Screens.waitFor { bodies.isNotEmpty() }
        // the list's keys are hidden (one blank key), so the request carries the value put last: the page number
        assertEquals(listOf("{\"\":1}"), bodies)
    }

    @Test
    fun headerBehavior_madeInCode_movesTheHeaderUpOnAScroll() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val behavior = HeaderBehavior().apply { setMinOffset(-100) }
        val head = View(activity)
        val parent = CoordinatorLayout(activity).apply { addView(head, CoordinatorLayout.LayoutParams(100, 100).also { it.behavior = behavior }) }
        behavior.onNestedPreScroll(parent, head, head, 0, 30, IntArray(2), ViewCompat.TYPE_TOUCH)
        assertEquals(-30f, head.translationY)
    }
}
