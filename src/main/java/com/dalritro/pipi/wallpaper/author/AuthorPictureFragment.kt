/*
 * Lists one author's wallpapers in a two-column grid, page by page. initData makes the fragment
 * the presenter's callback. Load-more calls requestPage, and onWallpapersLoaded then replaces or
 * appends the adapter data and moves page forward. Tapping a cell hands the whole loaded list and
 * its position to the detail screen.
 */
package com.dalritro.pipi.wallpaper.author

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
import unnamed.request
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.PagedWallpapers
import unnamed.WallPaperListListener

open class AuthorPictureFragment() : BaseFragment(), WallPaperListListener {
    val homePresenter: HomePresenter by lazy { HomePresenter() }

    private val adapter: AuthorAdapter =
        AuthorAdapter()
    private val requestTag: String
        get() = CipherFacade.decode("")
    /**
     * Next page to request: it starts at 1, and only a non-empty result advances it.
     */
    var page = 1
    var authorName: String = ""

    constructor(authorName: String) : this() {
        this.authorName = authorName
    }

    open override fun initData() {
        homePresenter.setCallback(this)

        adapter.loadMoreModule.request =
            AdRequest(requireContext(), requestTag)
        // Load-more fires before the user reaches the last two items.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }

    /*
 * 打开壁纸详情页
 * */
    open fun openDetail2(wallPapers: ArrayList<WallPaperBean>, startLocalIndex: Int) {
        DetailPresenter.launch(
            requireContext(), PagedWallpapers(
                wallPapers as MutableList<WallPaperBean>,
                startLocalIndex
            ), 0, PageTag.AUTHOR_VIEW, null, 1
        )
    }

    /*
     * 请求一整页的数据
     * */
    override fun requestPage() {
        // The results come back through onWallpapersLoaded or showError.
        homePresenter.loadSearchWallpapers(page, authorName, 1)
    }

    override fun onWallpapersLoaded(wallPapers: ArrayList<WallPaperBean>) {
        finishRefresh2()
        // Page 1 sets the list, and any later page is appended. For example, after two 20-item
        // pages the adapter holds 40 items and page is 3.
        if (page == 1) {
            adapter.setList(wallPapers)
        } else {
            adapter.addData(wallPapers)
        }

        // 是否有更多页
        val hasMoreData = wallPapers.size != 0
        // An empty page is the only end signal, and loadMoreEnd stops further requests. A
        // non-empty page re-arms load-more instead.
        if (hasMoreData) {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun showError(errorStatus: Int) {
        finishRefresh2()
    }

    override fun setListeners() {
        adapter.loadMoreModule
            .setOnLoadMoreListener {
                requestPage()
            }

        // The click position indexes the adapter's data directly, and that same list goes to the
        // detail screen as its starting index.
        adapter.setOnItemClickListener { _, _, position ->
            openDetail2(
                (adapter
                    .data as ArrayList<WallPaperBean>), position
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun finishRefresh2() {
        // requireView throws once the view is gone, for example when a response arrives after
        // onDestroyView, and the empty catch ignores that.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
                .finishRefresh()
        } catch (e: Exception) {
        }
    }
}
