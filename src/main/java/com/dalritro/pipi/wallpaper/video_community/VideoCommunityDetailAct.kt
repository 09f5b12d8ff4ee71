/*
 * Shows a full-screen vertical pager of community videos: a caller stores a start position and
 * list in the companion's static pendingData and launches the activity. loadDataFromBean copies
 * that data into fields, and initView binds it to a snapping RecyclerView. initView also shows a
 * thumbnail over the list and, after a short delay, hides it and starts playback. Lifecycle
 * callbacks forward play, pause and release to the adapter. Each time scrolling comes to rest, the
 * activity reports events for the current item and the watch time of the adapter's selected item,
 * then restarts playback on the fully visible page.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade
import unnamed.EventTracker

class VideoCommunityDetailAct : BaseActivity() {
    /**
     * Index into videoList of the page on screen, taken from the launch data and updated whenever
     * a scroll settles on a fully visible item.
     */
    var currentPosition: Int = 0
    var videoList: ArrayList<VideoCommunityBean> = ArrayList()
    var adapter: VideoCommunityDetailListAdapter = VideoCommunityDetailListAdapter(this)

    override fun onDestroy() {
        super.onDestroy()
        adapter.release2()
    }

    override fun onStart() {
        super.onStart()
        adapter.play2()
    }

    override fun onStop() {
        super.onStop()
        adapter.pause2()
    }

    override fun onSetup() {
        super.onSetup()

    }

    override fun loadDataFromBean() {
        super.loadDataFromBean()
        // With no pendingData this falls back to position 0 and an empty list, so getOrNull in
        // initView returns null and the activity finishes.
        currentPosition = pendingData?.pos ?: 0
        videoList = pendingData?.list ?: ArrayList()
    }

    companion object Launcher {
        /**
         * A static field, so it lives only as long as the process, and each call to start
         * overwrites the previous value.
         */
        var pendingData: DataBean? = null

        fun start(context: Context, bean: DataBean){
            pendingData = bean
            context.startActivity(
                Intent(context, VideoCommunityDetailAct::class.java)
            )
        }
    }

    @Keep
    data class DataBean(var pos: Int = 0, var list: ArrayList<VideoCommunityBean>)

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_video_community
    }

    override fun initView() {
        super.initView()
        val manager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        val rcv = findViewById<RecyclerView>(R.id.rcvList)
        rcv.layoutManager = manager
        rcv.adapter = adapter
        val snap = PagerSnapHelper()
        // Snapping makes exactly one page settle in view after a fling, which is what lets the
        // scroll listener treat the first completely visible item as the current page.
        snap.attachToRecyclerView(rcv)
        adapter.setList(videoList)
        // 进程被回收后重建时 pendingData 已丢失，没有可展示的视频，直接关闭
        val bean = videoList.getOrNull(currentPosition)
        if (bean == null) {
            finish()
            return
        }
        Glide.with(this)
            .load(bean.thumbUrl)
            .into(findViewById<ImageView>(R.id.imgPreView))

        // Jumps without animation so the chosen video is the page shown first, underneath the
        // preview image.
        findViewById<RecyclerView>(R.id.rcvList)?.scrollToPosition(
            currentPosition
        )

        // The 300 ms delay gives the list time to lay out at the new position before the preview
        // is hidden and playback starts.
        findViewById<RecyclerView>(R.id.rcvList)?.postDelayed({
            findViewById<ImageView>(R.id.imgPreView).visibility = View.GONE
            adapter.startPlayback()
        }, 300)
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // The event is sent only when the adapter has a current item, but the screen closes in
            // every case.
            val current = adapter.getCurrentBean()
            if (current != null) {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        current.videoId ?: "",
                        adapter.joinSourceTypes(current),
                        adapter.joinConfigIds(current)
                    )
                )
            }
            finish()
        }
        findViewById<RecyclerView>(R.id.rcvList). addOnScrollListener(object :
            RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only on IDLE means dragging and settling do not trigger reports or
                // restart playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    updatePlaybackState()
                }
            }
        })
    }

    private fun updatePlaybackState() {
        val currentBean = adapter.getCurrentBean()
        if (currentBean != null) {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    currentBean.videoId ?: "",
                    adapter.joinSourceTypes(currentBean),
                    adapter.joinConfigIds(currentBean))
            )
        }
        val data = adapter.selectedBean
        data?.let {
            //统计观看时长
            val startTime = data.startTime
            val currentTime = System.currentTimeMillis()
            Tag.instanceTag(
                    CipherFacade.decode("") + data.videoId + CipherFacade.decode("") +
                            TimeUtils.millis2String(currentTime) + CipherFacade.decode("") + TimeUtils.millis2String(startTime))
            // A zero start time or a clock that is not ahead skips the report. Example: a start of
            // 10_000 ms and now at 25_500 ms give 15_500 ms, which integer division turns into 15
            // seconds.
            if (startTime != 0L && currentTime > startTime) {
                val watchDuration = (currentTime - startTime)
                val actualDuration = watchDuration / 1000
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        actualDuration.toString(),
                        data.videoId ?: "",
                        adapter.joinSourceTypes(data),
                        adapter.joinConfigIds(data),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
            }
        }
        val layoutManager = findViewById<RecyclerView>(R.id.rcvList).layoutManager
        val firstCompletelyVisibleItemPosition =
            (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
            currentPosition = firstCompletelyVisibleItemPosition
            Tag.instanceTag(
                CipherFacade.decode("") + firstCompletelyVisibleItemPosition)
            adapter.startPlayback()
        }
    }
}
