package com.dalritro.pipi.wallpaper.video_community

import com.dalritro.pipi.wallpaper.Screens
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoCommunityJobsTest {
    // Each test starts MainApplication anew while the app's objects live on: ChargeManager would unregister
    // its battery receiver from the previous test's application.
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    @Test
    fun tappingAListItem_opensTheDetailScreenAtThatItem() {
        val list = Robolectric.buildActivity(VideoCommunityListAct::class.java).setup().get()
        // The list's own request goes to a blank hidden url, so the page is handed in as the presenter would.
        list.adapter.setNewData(ArrayList((1..3).map { i -> VideoCommunityBean().apply { videoId = "v$i" } }))
        val rcv = list.findViewById<RecyclerView>(R.id.rcvList)
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rcv.layout(0, 0, 1080, 1920)
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView)

        val intent = shadowOf(list).nextStartedActivity
        assertEquals(VideoCommunityDetailAct::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(VideoCommunityDetailAct::class.java, intent).setup().get()
        assertEquals(1, detail.currentPosition)
        assertEquals(listOf("v1", "v2", "v3"), detail.adapter.data.map { it.videoId })
        assertEquals(3, detail.findViewById<RecyclerView>(R.id.rcvList).adapter!!.itemCount)
    }

    @Test
    fun detailScreen_recreatedAfterTheProcessWasKilled_closesInsteadOfCrashing() {
        // the list it was opened with lived only in the killed process
        VideoCommunityDetailAct.pendingData = null
        val detail = Robolectric.buildActivity(VideoCommunityDetailAct::class.java).setup().get()
        assertTrue(detail.isFinishing)
    }
}
