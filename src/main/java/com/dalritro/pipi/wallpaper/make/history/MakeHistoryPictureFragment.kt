/*
 * Shows a paged, pull-to-refresh grid of wallpapers from HomePresenter in two columns. requestData
 * asks for the current page, and onWallpapersLoaded fills the adapter and advances page. Both the
 * load-more and refresh listeners call requestData again, and refresh first resets page to 1.
 * Tapping an item opens the detail screen through openDetail, which subclasses can override.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.PagedWallpapers
import unnamed.WallPaperListListener

open class MakeHistoryPictureFragment : BaseFragment(), WallPaperListListener {
    private val adapter = MakeHistoryAdapter()
    /**
     * Next page to request, starting at 1; only a non-empty result advances it.
     */
    var page = 1
    val homePresenter: HomePresenter by lazy { HomePresenter(this) }

    override fun getLayoutId() = R.layout.fragment_wall_paper_list_mine

    override fun initData() {
        homePresenter.setWallpaperCallback(this)
        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), getEmptyHint())
        // Load-more fires when the list is within two items of its end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun requestData() {
        homePresenter.loadRecommendWallpapers(page)
    }

    override fun onWallpapersLoaded(wallPapers: ArrayList<WallPaperBean>) {
        // Catches the failure when the view is gone: findCachedView then returns null and the !!
        // throws.
        try {
            findCachedView<SmartRefreshLayout>(R.id.srlWallPaperList)!!
                .finishRefresh()
        } catch (e: Exception) {

        }
        // Page 1 replaces the list and later pages append. For example, if page 1 returns 10
        // items, the list is set and page becomes 2; if page 2 then returns none, nothing is
        // added, load-more ends and page stays 2 until a refresh.
        if (page == 1) {
            if (wallPapers.size == 0) {
                showEmptyView()
            }
            adapter.setList(wallPapers)
        } else {
            adapter.addData(wallPapers)
        }
        if (wallPapers.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initRecyclerView() {
        findCachedView<RecyclerView>(R.id.rcvWallpaperListFrag)!!.layoutManager = GridLayoutManager(requireContext(), 2)
        findCachedView<RecyclerView>(R.id.rcvWallpaperListFrag)!!.adapter = adapter
        findCachedView<SmartRefreshLayout>(R.id.srlWallPaperList)!!
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun showError(message: Int) {
        try {
            findCachedView<SmartRefreshLayout>(R.id.srlWallPaperList)!!
                .finishRefresh()
        } catch (e: Exception) {

        }
    }

    override fun bindListeners() {
        // Reuses requestData with the current page, which onWallpapersLoaded has already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestData()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            openDetail(adapter.data as ArrayList<WallPaperBean>, position)
        }
        findCachedView<SmartRefreshLayout>(R.id.srlWallPaperList)!!
            .setOnRefreshListener {
                // Resetting to 1 makes the next result replace the list instead of appending to
                // it.
                page = 1
                requestData()
            }
    }

    private fun getEmptyHint(): String {
        return CipherFacade.decrypt("")
    }

    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = CipherFacade.decrypt("")
        adapter.setEmptyView(emptyView)
    }

    /**
     * Receives the adapter's whole list and the tapped index.
     */
    open fun openDetail(wallpapers: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.launch(
            requireContext(),
            PagedWallpapers(wallpapers, position),
            pageTag = PageTag.MAKE_FOR_MINE,
            type = 1
        )
    }

    private var viewCache = mutableMapOf<Int, View?>()
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    override fun clearViewCache() { viewCache.clear() }
    /**
     * Same caching lookup: it returns null when no view exists, and the cache is cleared together
     * with the view hierarchy.
     */
    fun <T : View> findCachedView(resourceId: Int): T? {
        return viewCache[resourceId] as? T ?: view?.findViewById<T>(resourceId)?.also { viewCache[resourceId] = it }
    }
}
