/*
 * Shows the user's own wallpapers as a two-column paged grid with pull-to-refresh and load-more.
 * initData builds the adapter and presenter and registers for EventBus; it must run before
 * initView and initListener, which read the lateinit adapter. Refresh and load-more both go
 * through loadData to MinePresenter, which answers through onDataLoaded or onLoadError. The shared
 * page counter decides whether results replace the list or are appended. LikeCollectEvent messages
 * update like and collect state on items already in the list.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.LikeCollectEvent
import unnamed.MinePresenter
import unnamed.PagedWallpapers
import unnamed.WallpaperListView

class WallpaperList4MineFragment : BaseFragment(), WallpaperListView {

    /**
     * Built in initData over wallpaperBeans; every later callback reads it, so none may run before
     * initData.
     */
    lateinit var adapter: WallPaperListAdapter
    /**
     * Read from the arguments on each access; an empty string when no keyword was set.
     */
    val keyword: String
        get() = arguments?.getString("keyword") ?: ""
    val sourceId: Int
        get() = arguments?.getInt("sourceId") ?: 0
    lateinit var presenter: MinePresenter
    var wallpaperBeans: ArrayList<WallPaperBean> = arrayListOf()
    private var pageSize: Int = 10
    /**
     * One-based index of the next page to request. resetPaging sets it back to 1, and onDataLoaded
     * advances it only after a full page arrives.
     */
    var page = 1

    /**
     * Chainable; it reuses any existing Bundle, so a value set by withSourceId is kept, e.g.
     * WallpaperList4MineFragment().withKeyword(k).withSourceId(3).
     */
    fun withKeyword(dynamic_source: String): WallpaperList4MineFragment {
        arguments = (arguments ?: Bundle()).apply { putString("keyword", dynamic_source) }
        return this
    }

    fun withSourceId(sourceId: Int): WallpaperList4MineFragment {
        arguments = (arguments ?: Bundle()).apply { putInt("sourceId", sourceId) }
        return this
    }

    override fun getLayoutId() = R.layout.fragment_wall_paper_list_mine

    override fun initData() {
        super.initData()
        // One keyword selects 50 items per request and all others 10. The same number is the
        // adapter's pre-load threshold.
        pageSize = if (keyword == CipherFacade.keyedTransform("")) 50 else 10
        adapter = WallPaperListAdapter(requireActivity(), wallpaperBeans, false, sourceId)
        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), resolveKeyword(keyword))
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = MinePresenter(this)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(requireContext()));
        view!!.findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager = GridLayoutManager(requireContext(), 2)
        view!!.findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        view!!.findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { this.resetPaging() }
        // Opens the detail screen with the whole current list and the tapped position, so paging
        // can continue there, then reports the action for that item's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.launch(requireContext(), PagedWallpapers(list, position), pageTag = PageTag.MINE, sourceId =sourceId)
            WallPaperModuleHelper.reportActionStats(4, list[position].id)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }


    override fun loadData() {
        super.loadData()
        // Always requests the current page; a failed request leaves page unchanged, so the next
        // load retries the same page.
        presenter.loadWallpapers(page, keyword, pageSize, sourceId)
    }

    override fun onDataLoaded(data: ArrayList<WallPaperBean>) {
        // The first page replaces the list and ends the refresh animation. An empty result also
        // shows the hint view.
        if (page == 1) {
            finishRefresh5()
            adapter.setNewData(data)
            val ctx = context
            if (data.size == 0 && ctx != null) {
                val view = LayoutInflater.from(ctx).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyHint(keyword)
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(data)
        }
        // Load-more stays open only for a full page, e.g. 10 items with pageSize 10 moves to page
        // 2, while 7 items ends it. For the keyword that selects 50 per page, this is never true,
        // so that list loads once.
        if (data.size >= pageSize && keyword != CipherFacade.keyedTransform("")) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadError(t: Int) {
        // Either call may fail once the view is gone; such errors are ignored so the empty view
        // can still be set.
        try {
            finishRefresh5()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        val ctx = context
        if (page == 1 && ctx != null) {
            val view = LayoutInflater.from(ctx).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyHint(keyword)
            adapter.setEmptyView(view)
        }
    }

    // Text shown in the empty view for the given list type
    private fun getEmptyHint(source: String): String {
        // Any keyword that matches no case gets a single space.
        return when (source) {
            CipherFacade.keyedTransform("") -> CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> CipherFacade.keyedTransform("")
            CipherFacade.keyedTransform("") -> CipherFacade.keyedTransform("")
            else -> " "
        }
    }

    private fun resolveKeyword(dynamic_source: String): String {
        // Picks one of two values for the load-more view, depending on the keyword.
        return if (dynamic_source == CipherFacade.keyedTransform("")) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
    }

    /**
     * Pull-to-refresh starts over from the first page, and onDataLoaded then replaces the list.
     */
    private fun resetPaging() {
        page = 1
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Only the first item whose id matches is changed. Each event applies one change, checked
        // in the order collect, like, uncollect, unlike.
        val iterator = (adapter.data as ArrayList<WallPaperBean>).iterator()
        while (iterator.hasNext()) {
            val any = iterator.next()
            if (any.id == event.wallpaperId) {
                if (event.isCollect) {
                    any.collectNum = any.collectNum + 1
                    any.collectStatus = true
                } else if (event.isLike) {
                    any.likeNum = any.likeNum + 1
                    any.likeStatus = true
                } else if (event.isUncollect) {
                    any.collectNum = any.collectNum - 1
                    any.collectStatus = false
                } else if (event.isUnlike) {
                    any.likeNum = any.likeNum - 1
                    any.likeStatus = false
                }
                Tag.instanceTag(CipherFacade.keyedTransform("") + any)
                break
            }
        }
    }

    /**
     * Ignores any failure, such as a null view after the view is destroyed.
     */
    fun finishRefresh5() {
        try {
            view!!.findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {

        }
    }
}
