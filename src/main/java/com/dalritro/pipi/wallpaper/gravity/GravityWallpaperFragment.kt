/*
 * Shows gravity wallpapers in a two-column grid that loads one page at a time through
 * HomePresenter, which reports back through the GravityView callbacks showGravityList and
 * showError. The page field drives the flow. loadPage requests the current page, a non-empty
 * result advances it, and pull-to-refresh sets it back to 1 so the next result replaces the list
 * instead of appending. Tapping an item opens GravityPreviewActivity with a copy of the list and
 * the tapped position. Views are looked up through a map that is cleared in onDestroyView.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AppConfig2
import unnamed.EventTracker
import unnamed.GravityView
import unnamed.AdRequest
import unnamed.ListScrollHelper
import unnamed.CipherFacade
import unnamed.ToastUtils2

/**
 * 重力壁纸列表Fragment
 */
class GravityWallpaperFragment : BaseFragment(), GravityView {

    private var presenter = HomePresenter()

    /**
     * Next page to request. A failed or empty response leaves it unchanged, so a retry asks for
     * the same page again.
     */
    private var page = 1
    private val adapter = GravityAdapter()

    /**
     * 列表数据辅助类
     */
    private val listDataHelper = ListDataHelper()

    override fun getLayoutId(): Int = R.layout.fragment_gravity_wallpaper

    override fun initViews() {
        // The callback is bound before any load is triggered, so presenter results can reach
        // showGravityList or showError.
        presenter.bindGravityCallback(this)
        (findViewCached(R.id.recyclerView4D) as RecyclerView).run {
            layoutManager = GridLayoutManager(this@GravityWallpaperFragment.context, 2)
        }
        adapter.loadMoreModule.run {
            // The non-null assertion requires the fragment to be attached to a context when
            // initViews runs.
            loadMoreView = (AdRequest(this@GravityWallpaperFragment.context?.applicationContext!!, getDefaultKey()))
            // Load-more fires once the list is within 3 items of its end.
            preLoadNumber = 3
            setOnLoadMoreListener { loadPage() }
        }

        (findViewCached(R.id.recyclerView4D) as RecyclerView).adapter = adapter
        (findViewCached(R.id.clNoNetRoot) as ConstraintLayout).setOnClickListener {

            // Tapping the no-network panel retries the page that failed, which is normally page 1.
            loadPage()
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        // Every row is re-bound whenever the page becomes visible again.
        adapter.notifyDataSetChanged()
    }

    override fun showGravityList(dataList: ArrayList<GravityBean>) {
        finishRefreshing()
        // Page 1 replaces the adapter contents and resets the helper. Later pages are appended to
        // the existing rows.
        if (page == 1) {
            listDataHelper.reset()
            // The factory builds its inserted beans from the type's ordinal plus one, so a type
            // with ordinal 0 yields GravityBean(1).
            adapter.setList(
                listDataHelper.buildList(dataList) { data, type ->
                    GravityBean(type.ordinal + 1)
                }
            )
        } else {
            adapter.addData(
                listDataHelper.buildList(dataList) { data, type ->
                    GravityBean(type.ordinal + 1)
                }
            )
        }

        // For example, page 1 arriving with 20 items moves page to 2 for the next load-more. An
        // empty page 3 ends load-more and leaves page at 3.
        if (dataList.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        (findViewCached(R.id.clNoNetRoot) as ConstraintLayout).visibility = View.GONE

    }
    /**
     * This only issues the request; page is advanced later in showGravityList.
     */
    override fun loadPage() {
        presenter.loadGravityList(page)
    }

    override fun initListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            val dataList = adapter.data
            // The try covers the cast and the tracking only, so a failure there still lets the
            // preview open below.
            try {
                val bean = dataList[position] as GravityBean
                EventTracker.trackEvent(
                    getDefaultKey(),
                    EventTracker.buildProperties(
                        getDefaultKey(),
                        getDefaultKey(),
                        getDefaultKey(),
                        getDefaultKey(),
                        getDefaultKey(),
                        bean.id
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val beanList = GravityBeanList()
            beanList.position = position
            // The preview gets its own copy of the adapter list, and position indexes into that
            // full list.
            beanList.listData = ArrayList(dataList)
            GravityPreviewActivity.start(requireContext(), beanList)
        }

        (findViewCached(R.id.refresh4D) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(context))
        (findViewCached(R.id.refresh4D) as SmartRefreshLayout).setOnRefreshListener {

            // Resetting to 1 makes showGravityList replace the list rather than append to it.
            page = 1
            loadPage()
        }
    }

    override fun showError(page: Int) {
        finishRefreshing()
        // The fragment's page field is checked here, not the parameter. A first-page failure shows
        // the no-network panel, while a later failure completes load-more so scrolling can retry.
        if (this@GravityWallpaperFragment.page == 1) {
            try {
                (findViewCached(R.id.clNoNetRoot) as ConstraintLayout).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                if (AppConfig2.isDebugMode()) {
                    ToastUtils2.showToast(getFallbackKey(), 0)
                }
            }
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        // An event is recorded for every error, whichever branch ran.
        EventTracker.trackEvent(
            getDefaultKey(),
            EventTracker.buildProperties(
                getDefaultKey(),
                getDefaultKey(),
                getDefaultKey(),
                getDefaultKey(),
                getDefaultKey()
            )
        )
    }

    override fun initScrollListener() {
                (findViewCached(R.id.recyclerView4D) as RecyclerView).run {
            ListScrollHelper.attach(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Tracking runs only when scrolling settles, not on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        EventTracker.trackEvent(
                            getDefaultKey(),
                            EventTracker.buildProperties(
                                getDefaultKey(),
                                getDefaultKey(),
                                getFallbackKey(),
                                getDefaultKey()
                            )
                        )

                        val layoutManager = (findViewCached(R.id.recyclerView4D) as RecyclerView).layoutManager
                        val gridLayoutManager =
                            layoutManager as GridLayoutManager
                        val lastPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                        val adapterItemCount = gridLayoutManager.itemCount
                        // True only when the last row counted by the layout manager is fully
                        // visible. With itemCount 21, position 20 must be completely on screen.
                        if (lastPosition == adapterItemCount - 1) {
                                                val loadMoreStatus = this@GravityWallpaperFragment.adapter.loadMoreModule.loadMoreStatus
                            // The extra event fires only after loadMoreEnd, when an empty page has
                            // been received.
                            if (loadMoreStatus == LoadMoreStatus.End) {
                                                EventTracker.trackEvent(
                                    getDefaultKey(),
                                    EventTracker.buildProperties(
                                        getDefaultKey(),
                                        getDefaultKey(),
                                        getDefaultKey(),
                                        getDefaultKey(),
                                        getDefaultKey()
                                    )
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared together with the view, so a recreated view is never served views
        // from the old one.
        clearViewCache()
    }

        /**
         * Maps a view id to the view found for it.
         */
        val viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            // The non-local return skips storing anything when the view or id is absent, so a
            // later call looks it up again. Callers cast the result with as, so a null result
            // throws unless their try absorbs it.
            view?.findViewById<View>(resId) ?: return null
        }
    }

    private fun finishRefreshing() {
        // Exceptions are swallowed so a missing refresh view cannot interrupt the callbacks that
        // call this.
        try {
            (findViewCached(R.id.refresh4D) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * The key is recomputed through CipherFacade on every call and never stored.
     */
    private fun getDefaultKey() = CipherFacade.keyedTransform("")

    private fun getFallbackKey() = CipherFacade.keyedTransform("")
}
