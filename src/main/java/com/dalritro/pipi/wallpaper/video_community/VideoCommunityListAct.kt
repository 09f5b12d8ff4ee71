/*
 * Shows a two-column grid of video entries fetched page by page through VideoCommunityPresenter.
 * Pull-to-refresh resets to page 1, and the adapter's load-more hook asks for the next page.
 * postData requests the current page, and dispatchLoadedData either replaces or appends the list
 * depending on whether page is 1. It moves page forward only when a full page arrives.
 * ListDataEventHelper is attached to the adapter to report item exposures, and back taps, scroll
 * stops, item taps and onStart each send an EventTracker event.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataEventHelper
import kotlinx.android.synthetic.main.activity_video_community_list.*
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 视频列表页
 */
class VideoCommunityListAct : BaseActivity() {

    /**
     * Next page to request: starts at 1, is set back to 1 by refreshList and goes up only after a
     * full page has loaded.
     */
    var page = 1
    /**
     * Sent with every request and compared with the returned size to decide whether more pages
     * remain.
     */
    var pageSize = 10

    var dataHelper = ListDataEventHelper()
    var adapter = VideoCommunityListAdapter()

    companion object {
        fun start(context : Context) {
            val intent = Intent(context, VideoCommunityListAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_community_list
    }

    override fun initView() {
        super.initView()
        srlVideoCommunity.setRefreshHeader(ClassicsHeader(this))
        rcvList.layoutManager = GridLayoutManager(this, 2)
        rcvList.adapter = adapter

        // Load-more reuses postData, which asks for the current page, already moved forward by
        // dispatchLoadedData after the previous full page.
        adapter.loadMoreModule.setOnLoadMoreListener { postData() }
    }

    override fun postData() {
        super.postData()

        // A null result goes to handleEmptyResult; any non-null list, even an empty one, goes to
        // dispatchLoadedData, where it ends load-more because its size is below pageSize.
        VideoCommunityPresenter.fetchVideoList(page, pageSize) {  dataList ->
            when (dataList) {
                null -> handleEmptyResult()
                else -> dispatchLoadedData(dataList)
            }
        }
    }

    override fun onReleaseResources() {
        super.onReleaseResources()
    }


    override fun initEvent() {
        super.initEvent()

        imgBack.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            finish()
        }
        srlVideoCommunity.setOnRefreshListener { refreshList() }
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""),
                            EventTracker.buildProperties(
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                null,
                                CipherFacade.keyedTransform("")
                            )
                        )
                    }
                }
            }
        })
        // The adapter's data is copied so the detail screen gets a fixed list plus the tapped
        // index; the click event is sent only when the position lies inside that list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val dataList = ArrayList(this.adapter.data)

            if (position < dataList.size) {
                val itemData = dataList[position]
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        itemData.videoId ?: ""
                    )
                )
            }

            // Opened for every click, whether or not the tracking event above was sent.
            VideoCommunityDetailAct.start(this, VideoCommunityDetailAct.DataBean(position, dataList))
        }

        // The helper calls back with each exposed bean's beanId, which is sent through
        // reportExposureEvent.
        dataHelper.attach(adapter) { reportExposureEvent(it.beanId) }
    }

    fun reportExposureEvent(beanId : String) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                beanId
            )
        )
    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                null,
                CipherFacade.keyedTransform("")
            )
        )
    }

    /**
     * Example with pageSize 10: page 1 returns 10 items, so it replaces the data, load-more
     * completes and page becomes 2; page 2 then returns 4 items, so they are appended, load-more
     * ends and page stays 2.
     */
    private fun dispatchLoadedData(dataList: ArrayList<VideoCommunityBean>) {
        // Handle both refresh and load more
        // Use page number to distinguish between refresh and load more
        if (page == 1) {
            // Page 1, it's a refresh
            srlVideoCommunity?.finishRefresh()
            adapter.setNewData(dataList)
            // 延迟100毫秒后上报可见条目
            rcvList?.postDelayed({
                // Posted on rcvList with a 100 ms delay so it runs after setNewData, once the new
                // rows have had time to appear.
                dataHelper.reportVisibleItems()
            }, 100L)
        } else {
            adapter.addData(dataList)
        }

        // Handle load more completion
        if (dataList.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            // Only a full page moves the counter, so a short page never skips a page on the next
            // request.
            page += 1
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 加载数据为空的处理结果
     */
    private fun handleEmptyResult() {
    }

    private fun refreshList() {
        // Reported ids are cleared first so items seen again after the refresh are reported once
        // more.
        dataHelper.clearReportedIds()
        // Setting page to 1 makes dispatchLoadedData replace the list instead of appending to it.
        page = 1
        postData()
    }
}
