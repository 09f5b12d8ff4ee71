/*
 * Shows one category's wallpapers in a two-column grid with pull-to-refresh and paged load-more,
 * fetching pages through HomePresenter with the category id, list mode, page size and page number.
 * withCategory and applyListMode must run before the list loads, and initData must run before
 * initView and initAdapterListener because both use the lateinit adapter. Results return through
 * onDataLoaded, which replaces the list on page 1, appends on later pages, and advances
 * currentPage only after a full page. EventBus like/collect events update the counts on the
 * matching item in place. A tap opens the detail screen with only the wallpaper-typed items.
 */
package com.dalritro.pipi.wallpaper.cp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.LikeCollectEvent
import unnamed.PagedWallpapers
import unnamed.SearchResultCallback
import unnamed.WallpaperListView

/**
 * 通用壁纸列表 Fragment
 * 用于CP壁纸页面的各种分类展示
 */
class WallpaperList4CpFragment : BaseFragment(), WallpaperListView {

    /**
     * While this is null, loadListData sends no request, so the list stays empty.
     */
    var category: CategoryBean? = null
    var scrollOffset = 0
    lateinit var adapter: WallPaperListAdapter
    /**
     * Reset to 0 on every page-1 result and incremented once per item in copyWithTypes.
     */
    var loadedCount = 0
    /**
     * Stays 0 until the posted measureRootHeight runs after layout; until then any downward scroll
     * shows the back-to-top button.
     */
    var rootHeight = 0
    /**
     * Sum of scroll dy since the last scrollToTop. Example: with rootHeight 1000, the back-to-top
     * button appears once the total exceeds 2000 px.
     */
    var scrollTotal = 0
    var cursorIndex = 0
    var insertedCount = 0
    /**
     * A value of 0 combined with the category's defaultShow flag is what makes isDefaultTab true.
     */
    var selectedTab = 0

    /** 当前页数 */
    var currentPage = 1

    /** 分页大小 */
    var pageSize = 26

    /**
     * Backing list handed to the adapter in initData.
     */
    private val wallpapers = ArrayList<WallPaperBean>()
    lateinit var presenter: HomePresenter

    /**
     * Returns this so the setters can be chained on a new instance.
     */
    fun withCategory(category: CategoryBean?): WallpaperList4CpFragment {
        this.category = category
        return this
    }

    /** The home list mode (the HomeFragment's page type) the category's list is requested with. */
    fun applyListMode(mode: Int): WallpaperList4CpFragment {
        this.selectedTab = mode
        return this
    }

    /**
     * Decides three things together: the full-width first grid cell, the type 7 first item in
     * copyWithTypes, and adapter.bindFragment.
     */
    private fun isDefaultTab(): Boolean {
        return category?.defaultShow == true && selectedTab == 0
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_tab
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // The cast assumes the adapter's data is an ArrayList.
        val dataList = adapter.data as ArrayList<WallPaperBean>
        for (item in dataList) {
            if (item.id != event.id) continue
            // Only the first set flag is applied, checked in the order collect, like, cancel
            // collect, cancel like; an event with no flag set changes nothing.
            if (event.isCollect) {
                item.collectNum += 1
                item.collectStatus = true
            } else if (event.isLike) {
                item.likeNum += 1
                item.likeStatus = true
            } else if (event.isCancelCollect) {
                item.collectNum -= 1
                item.collectStatus = false
            } else if (event.isCancelLike) {
                item.likeNum -= 1
                item.likeStatus = false
            }
            val wk = CipherFacade.getSixteenKey("")
            Tag.logDefault("$wk$item")
            // Ends the loop, so at most one item (the first with a matching id) is updated.
            break
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so like/collect events reach this
        // fragment only between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()

        adapter = WallPaperListAdapter(requireActivity(), wallpapers, false, 0)
        // Sets the library's pre-load distance to one page, so load-more fires when the user is
        // within 26 items of the end.
        adapter.loadMoreModule.preLoadNumber = pageSize

        if (isDefaultTab()) {
            adapter.bindFragment(this)
        }

        presenter = HomePresenter()
        // Routes presenter results to onDataLoaded and errors to onLoadError.
        presenter.bindSearchResultCallback(object : SearchResultCallback {
            override fun onSearchResults(list: ArrayList<WallPaperBean>) = onDataLoaded(list)
            override fun showError(code: Int) = onLoadError(code)
        })

        val root = view?.findViewById<ViewGroup>(R.id.rootView)
        // Posted so the height is read after the root has been laid out; reading it now could give
        // 0.
        root?.post { measureRootHeight(this@WallpaperList4CpFragment) }
    }

    override fun loadInitialData() {
        super.loadInitialData()
        loadListData()
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab)
            .setRefreshHeader(ClassicsHeader(context))

        val layoutManager = GridLayoutManager(context, 2)
        if (isDefaultTab()) {
            // Position 0 spans both columns; on the default tab this is the item copyWithTypes
            // marks as type 7.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 首个条目占满两列
                    return if (position == 0) 2 else 1
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).adapter = adapter
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab)
            .setOnRefreshListener { refreshLayout -> onRefresh(this@WallpaperList4CpFragment, refreshLayout) }

        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On each stop the scroll is tracked, then the code checks whether the user has
                // reached the end of a fully loaded list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(CipherFacade.getSixteenKey(""), EventTracker.buildProperties(CipherFacade.getSixteenKey(""),
                        CipherFacade.getSixteenKey(""), null, CipherFacade.getSixteenKey("")))

                    // Returns early if the view has already been destroyed, before requireView
                    // could throw.
                    if (this@WallpaperList4CpFragment.view?.findViewById<RecyclerView>(R.id.listHomeTab) == null) return

                    val layoutManager = requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager as GridLayoutManager

                    val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalCount = layoutManager.itemCount
                    // True only when the last item is fully visible and the load-more module
                    // reports no further pages.
                    if (lastVisible == totalCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        Tag.logDefault(CipherFacade.getSixteenKey(""))
                        EventTracker.trackEvent(CipherFacade.getSixteenKey(""), EventTracker.buildProperties(CipherFacade.getSixteenKey(""),
                            CipherFacade.getSixteenKey(""), CipherFacade.getSixteenKey(""),
                            CipherFacade.getSixteenKey("")))
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive when scrolling down, so scrolling back up lowers the total and
                // can hide the button again.
                scrollTotal += dy
                scrollOffset += dy
                if (scrollTotal > rootHeight * 2) {
                    requireView().findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(scrollListener)
        requireView().findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener { scrollToTop(this@WallpaperList4CpFragment, it) }
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        adapter.setOnItemClickListener { clickAdapter, view, position ->
            handleItemClick(this@WallpaperList4CpFragment, clickAdapter, view, position)
        }
        // The request uses the currentPage that onDataLoaded already advanced after the previous
        // full page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            reloadData(this@WallpaperList4CpFragment)
        }
    }

    override fun onDataLoaded(data: ArrayList<WallPaperBean>) {
        // Page 1 means a first load or a refresh, so the counters are cleared before copyWithTypes
        // runs. This lets the first item be marked again.
        if (currentPage == 1) {
            finishRefreshing()
            cursorIndex = 0
            loadedCount = 0
            insertedCount = 0
            adapter.setNewData(copyWithTypes(data))

            // A failure while inflating or attaching the empty view, for example when the fragment
            // is detached, is swallowed.
            if (data.size == 0) {
                try {
                    val emptyView = LayoutInflater.from(requireContext()).inflate(
                        R.layout.layout_empty_for_wallpaper_list, null
                    )
                    emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = CipherFacade.getSixteenKey("")
                    adapter.setEmptyView(emptyView)
                } catch (e: Exception) {
                }
            }
        } else {
            adapter.addData(copyWithTypes(data))
        }

        // A full page implies more may exist. Example: 26 items move currentPage from 1 to 2,
        // while 10 items end load-more and keep the page unchanged.
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            currentPage++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun reloadData(wallpaperListFragment: WallpaperList4CpFragment) {
        wallpaperListFragment.loadListData()
    }

    private fun scrollToTop(wallpaperListFragment: WallpaperList4CpFragment, view: View?) {
        // Resets the total by hand so the button stays hidden until the user scrolls down past the
        // threshold again.
        wallpaperListFragment.scrollTotal = 0
        wallpaperListFragment.requireView().findViewById<RecyclerView>(R.id.listHomeTab).scrollToPosition(0)
        wallpaperListFragment.requireView().findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
    }

    private fun finishRefreshing() {
        try {
            // Wrapped because requireView throws once the view is gone.
            requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun handleItemClick(wallpaperListFragment: WallpaperList4CpFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        wallpaperListFragment.openDetail(adapter, view, position)
    }

    override fun onLoadMore(page: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    private fun openDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores a second tap on the same view within 1000 ms.
        if (!DebouncingUtils.isValid(view, 1000)) return

        val list = adapter.data as ArrayList<WallPaperBean>
        val type = list[position].type
        // 仅壁纸类型的条目可进入详情
        val wallpaperType = type == 0 || type == 1 || type == 2 || type == 7

        if (wallpaperType) {
            EventTracker.trackEvent(CipherFacade.getSixteenKey(""), EventTracker.buildProperties(CipherFacade.getSixteenKey(""),
                CipherFacade.getSixteenKey(""), CipherFacade.getSixteenKey(""), CipherFacade.getSixteenKey(""))
            )
            // The detail screen gets a filtered list and an index into it, not the adapter's raw
            // list and position.
            val pagedWallpapers = buildDetailData(list, position)
            DetailPresenter.launch(requireContext(), pagedWallpapers, 0, PageTag.UNKNOWN, category)
            WallPaperModuleHelper.reportSetStats(4, list[position].id)
        }
    }

    /**
     * Changes the given items in place; the returned list is new but holds the same objects.
     */
    private fun copyWithTypes(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val result = ArrayList<WallPaperBean>()
        for (item in list) {
            // insertedCount is 0 only before the first item after a page-1 reset. Example: a
            // 26-item first page marks item 0 as type 7 and leaves insertedCount at 26, so items
            // on later pages keep their type.
            if (isDefaultTab() && insertedCount == 0) {
                item.type = 7
            }
            result.add(item)
            insertedCount++
            loadedCount++
        }
        return result
    }

    /**
     * Keeps only the wallpaper types 0, 1, 2 and 7 and remaps the tapped position. Example: types
     * [7,3,0,0] with a tap at index 2 give the filtered list [7,0,0] and index 1.
     */
    private fun buildDetailData(list: ArrayList<WallPaperBean>, selectedPosition: Int): PagedWallpapers {
        val selectedItem = list[selectedPosition]
        val filteredList = ArrayList<WallPaperBean>()
        for (item in list) {
            if (item.type == 0 || item.type == 1 ||
                item.type == 2 ||
                item.type == 7) {
                filteredList.add(item)
            }
        }
        var adjustedPosition = 0
        // If ids repeat, the last match wins; if no match is found, the index stays 0.
        for (i in filteredList.indices) {
            if (filteredList[i].id == selectedItem.id) {
                adjustedPosition = i
            }
        }
        return PagedWallpapers(filteredList, adjustedPosition)
    }

    private fun measureRootHeight(wallpaperListFragment: WallpaperList4CpFragment) {
        val root = wallpaperListFragment.view?.findViewById<ViewGroup>(R.id.rootView)
        // Falls back to 0 when the view is gone by the time the posted call runs.
        wallpaperListFragment.rootHeight = root?.height ?: 0
    }

    private fun loadListData() {
        category?.let {
            presenter.loadSearchResults(it.id, selectedTab, pageSize, currentPage, category?.name)
        }
    }

    private fun reloadFirstPage() {
        // Page 1 makes onDataLoaded replace the list instead of appending to it.
        currentPage = 1
        loadListData()
    }

    private fun onRefresh(wallpaperListFragment: WallpaperList4CpFragment, refreshLayout: RefreshLayout) {
        wallpaperListFragment.reloadFirstPage()
    }
}
