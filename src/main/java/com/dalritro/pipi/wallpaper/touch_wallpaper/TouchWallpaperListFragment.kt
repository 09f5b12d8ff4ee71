/*
 * Shows touch wallpapers in a two-column grid, loaded 20 at a time through HomePresenter, with
 * pull-to-refresh, load-more and a no-network view that retries on tap. The page field ties the
 * pieces together: refresh sets it to 1, and loadData fetches that page. The result goes to
 * onDataLoaded, which moves to the next page only when items came back, or to onLoadError. Scroll
 * idle, load errors and item clicks each send a tracking event, and a click opens the detail
 * screen for that wallpaper.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import kotlinx.android.synthetic.main.fragment_touch_wallpaper_list.*
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ListScrollHelper

/**
 * 触屏壁纸 列表
 */
class TouchWallpaperListFragment : BaseFragment() {
    private var presenter = HomePresenter()
    /**
     * Next page to request; after pages 1 and 2 each return items it is 3, while an empty or
     * failed fetch leaves it unchanged, so the same page is asked for again.
     */
    private var page = 1
    private var adapter = TouchWallpaperListAdapter()
    override fun getLayoutId(): Int = R.layout.fragment_touch_wallpaper_list

    override fun initExtra() {
    }

    override fun initAdapter() {
        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), getRequestKey())
        // Preload distance, in items, that the adapter library's load-more module uses before
        // reaching the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun initView() {
        rcvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvList.adapter = adapter
        refreshView.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    /**
     * 设置监听
     */
    override fun setListeners() {
        super.setListeners()
        ListScrollHelper.attach(rcvList)
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.track(
                        CipherFacade.decrypt(""),
                        EventTracker.buildParams(
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt("")
                        )
                    )

                    // The synthetic view reference can be null once the fragment's view is gone,
                    // so the scroll callback stops here.
                    if (rcvList == null) {
                        return
                    }
                    val layoutManager = (rcvList.layoutManager as GridLayoutManager?)!!
                    val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // The end-of-list event fires only when the last item is fully shown and
                    // load-more has ended; with 40 items that means position 39 is completely
                    // visible after an empty page.
                    if (lastPosition == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        EventTracker.track(
                            CipherFacade.decrypt(""),
                            EventTracker.buildParams(
                                CipherFacade.decrypt(""),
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
        // Retry reuses the current page value, so a failed first load asks for page 1 again.
        clNoNetRoot.setOnClickListener {
            loadData()
        }
        refreshView.setOnRefreshListener {
            // Resetting before the fetch makes onDataLoaded replace the list instead of appending
            // to it.
            page = 1
            loadData()
        }
    }

    override fun loadData() {
        // Page size is 20; the first lambda handles failure and the second gets the raw items.
        presenter.fetchPagedList(page, 20, CipherFacade.decrypt(""), CipherFacade.decrypt(""), {
            onLoadError()
        }, {
            // Items that are not TouchWallpaperBean are dropped.
            onDataLoaded(it.mapNotNull { item ->
                item as? TouchWallpaperBean
            } as ArrayList<TouchWallpaperBean>)
        })
    }

    fun onDataLoaded(result: ArrayList<TouchWallpaperBean>) {
        finishRefresh()
        // The first page replaces the adapter data, and later pages are appended.
        if (page == 1) {
            adapter.setList(result)
        } else {
            adapter.addData(result)
        }
        // A page with fewer than 20 items does not end loading; only a following empty page calls
        // loadMoreEnd.
        if (result.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot?.visibility = View.GONE
    }

    fun onLoadError() {
        EventTracker.track(
            CipherFacade.decrypt(""),
            EventTracker.buildParams(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        finishRefresh()
        // A failed first page shows the no-network view, while a failed later page only completes
        // load-more so it can be triggered again.
        if (page == 1) {
            clNoNetRoot?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Called on both success and error so the refresh header stops; the view may already be null.
     */
    private fun finishRefresh() {
        refreshView?.finishRefresh()
    }

    override fun setAdapterListeners() {
        super.setAdapterListeners()
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.data[position]
            val bean = (item as TouchWallpaperBean)
            // If building or sending the event throws, the error is printed and navigation to the
            // detail screen still happens.
            try {
                EventTracker.track(
                    CipherFacade.decrypt(""),
                    EventTracker.buildParams(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        bean.id.toInt()
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            TouchWallpaperDetailAct.start(
                requireContext(),
                bean,
                pageTag = PageTag.TOUCH_WALLPAPER_TAB
            )
        }
        // Load-more fetches whatever page the counter holds.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun getRequestKey(): String {
        return CipherFacade.decrypt("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
