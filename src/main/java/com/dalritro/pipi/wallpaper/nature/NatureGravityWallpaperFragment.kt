/*
 * Shows a paged two-column grid of gravity wallpapers with pull-to-refresh, load-more and a
 * no-network panel. initView binds this fragment as the presenter's callback and sets up the grid,
 * scroll tracking, an ad request on the load-more module and the load triggers; bindListeners adds
 * item clicks and refresh. Every load goes through loadPage, which asks the presenter for the
 * current page, and the presenter answers through onListLoaded or onLoadError. The page field is
 * shared state: a refresh resets it to 1, and it advances only after a non-empty result, so page 1
 * replaces the list while later pages append.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.GravityAdapter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper_nature.*
import unnamed.loadAd
import unnamed.buildItems
import unnamed.addItem
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.GravityView
import unnamed.ListScrollHelper

class NatureGravityWallpaperFragment : BaseFragment(), GravityView {

    /**
     * Next page to request; starts at 1 and goes back to 1 on pull-to-refresh.
     */
    private var page: Int = 1

    /**
     * Ends the refresh spinner and swallows any exception from finishRefresh, so the result
     * callbacks still run to the end.
     */
    private fun finishRefreshing() {
        try {
            refresh4D.finishRefresh()
        } catch (e: Exception) {

        }
    }

    private val gravityAdapter = GravityAdapter()
    private var homePresenter = HomePresenter()

    private fun getRequestTag(): String {
        return CipherFacade.decrypt("")
    }

    private fun getPageTag(): String {
        return CipherFacade.decrypt("")
    }

    /**
     * Builds adapter items from loaded beans; it is reset before a first page so items from an
     * earlier list are not carried over.
     */
    private var listDataHelper = ListDataHelper()

    /**
     * pageSize is not read. A failure on page 1 shows the no-network panel, whose click retries;
     * on later pages it only completes the current load-more so scrolling can trigger it again.
     */
    override fun onLoadError(pageSize: Int) {
        finishRefreshing()
        if (page == 1) {
            clNoNetRoot.visibility =
                View.VISIBLE
        } else {
            gravityAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Example: page 1 returns 20 beans, so the list is replaced, page becomes 2 and load-more
     * completes; page 2 then returns 0, so nothing is appended, page stays 2 and load-more is
     * marked ended.
     */
    override fun onListLoaded(list: ArrayList<GravityBean>) {
        finishRefreshing()
        if (page == 1) {
            listDataHelper.reset()
            val items = listDataHelper.buildItems(list) { value, adType ->
                listDataHelper.addItem(value, adType)
            }
            gravityAdapter.setNewInstance(items)

        } else {
            val items = listDataHelper.buildItems(list) { value, adType ->
                listDataHelper.addItem(value, adType)
            }
            gravityAdapter.addData(items)
        }

        // An empty page counts as the end of the data, so load-more stops and page is not
        // advanced.
        if (list.size == 0){
            gravityAdapter.loadMoreModule.loadMoreEnd()
        }else{
            page += 1
            gravityAdapter.loadMoreModule.loadMoreComplete()
        }

        // Hidden after every successful load, empty ones included.
        clNoNetRoot.visibility =
            View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initView() {
        homePresenter.bindGravityCallback(this)
        recyclerView4D.layoutManager =
            GridLayoutManager(context, 2)
        ListScrollHelper.attachListScrollHelper(recyclerView4D)
        recyclerView4D
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so events fire when a scroll settles.
                    if (newState == 0) {
                        EventTracker.trackEvent(
                            CipherFacade.decrypt(""),
                            EventTracker.buildProperties(
                                CipherFacade.decrypt(""),
                                CipherFacade.decrypt(""),
                                CipherFacade.decrypt("")
                            )
                        )
                        val layoutManager =
                            recyclerView4D.layoutManager
                        // The cast holds because a GridLayoutManager is assigned above.
                        val gridLayoutManager = layoutManager as GridLayoutManager
                        // This extra event fires only when the last item is fully visible and
                        // load-more has already ended, meaning the user reached the bottom of all
                        // data.
                        if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1 && gravityAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker.trackEvent(
                                CipherFacade.decrypt(""),
                                EventTracker.buildProperties(
                                    CipherFacade.decrypt(""),
                                    CipherFacade.decrypt(""),
                                    CipherFacade.decrypt(""),
                                    CipherFacade.decrypt("")
                                )
                            )
                        }
                    }
                }

            })

        // context is force-unwrapped, so initView must run while the fragment is attached.
        gravityAdapter.loadMoreModule.loadAd(
            AdRequest(
                context?.applicationContext!!,
                getRequestTag()
            )
        )

        // Load-more fires when 3 items remain before the end.
        gravityAdapter.loadMoreModule.preLoadNumber = 3
        gravityAdapter.loadMoreModule.setOnLoadMoreListener {
            loadPage()
        }
        recyclerView4D.adapter = gravityAdapter
        clNoNetRoot.setOnClickListener {
            loadPage()
        }
    }

    /**
     * Requests whatever page currently holds.
     */
    override fun loadPage() {
        homePresenter.loadGravityList(page)
    }

    override fun bindListeners() {
        // Opens the preview with the whole adapter data and the clicked index; the cast assumes
        // the adapter data is an ArrayList<GravityBean>.
        gravityAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val gravityList = gravityAdapter.data
            GravityPreviewActivity.start(requireContext(), GravityBeanList().also {
                it.position = i
                it.listData = gravityList as ArrayList<GravityBean>
            })
        }

        refresh4D
            .setRefreshHeader(ClassicsHeader(context))
        refresh4D
            .setOnRefreshListener {
                // Resetting page makes the next result replace the list instead of appending.
                page = 1
                loadPage()
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gravity_wallpaper_nature
    }
}
