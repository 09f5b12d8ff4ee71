/*
 * Shows a two-column grid of BaseBean items, loaded page by page through HomePresenter and passed
 * through ListDataHelper.attachAds before they reach the adapter. Pull-to-refresh and a tap on the
 * no-network panel both go through resetAndLoad, while the adapter's load-more module calls
 * postData for later pages. The presenter reports back through onExecListData on success or
 * showLoadError on failure, and these move the page counter, set the load-more state and show or
 * hide the no-network panel. The adapter is lateinit, so initAdapterData has to run before any
 * method that touches it.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.InteractSelectionListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.layout_fragment_interact_selection.*
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ListScrollHelper

class InteractSelectionFragment() : BaseFragment() {

    /**
     * Next page to request: starts at 1, goes back to 1 in resetAndLoad, and grows by one only
     * after a non-empty response.
     */
    var page = 1
    /**
     * Reset only when page 1 arrives, so its state carries from one page's attachAds call to the
     * next.
     */
    private val dataHelper = ListDataHelper()
    private lateinit var adapter: InteractSelectionListAdapter

    private var category: CategoryBean? = null
    var presenter: HomePresenter = HomePresenter()

    /**
     * Keeps the given category; the no-argument constructor leaves it null.
     */
    constructor(category: CategoryBean) : this() {
        this.category = category
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_interact_selection
    }

    override fun initAdapterData() {
        adapter = InteractSelectionListAdapter(requireActivity())
        adapter.loadMoreModule.apply {
            loadMoreView = AdRequest(requireContext(), getRequestTag())
            // Equals the page size of 20 that postData requests.
            preLoadNumber = 20
        }
    }

    override fun initRecyclerView() {
        rcvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvList.adapter = adapter
        srlRefresh.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun bindViewListeners() {
        super.bindViewListeners()
        clNoNetRoot.setOnClickListener { resetAndLoad() }
        srlRefresh.setOnRefreshListener { resetAndLoad() }
        ListScrollHelper.attach(rcvList)
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only settled scrolls over a non-empty list are tracked.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                if (adapter.data.isEmpty()) return
                EventTracker.trackEvent(
                    CipherFacade.decrypt(""),
                    EventTracker.buildProperties(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt("")
                    )
                )
                val gridLayoutManager = rcvList.layoutManager as GridLayoutManager
                // True when the last adapter position (itemCount - 1, e.g. 39 for 40 items) is
                // fully on screen.
                if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1) {
                    // Only sends a second event if load-more has ended, which onExecListData sets
                    // after an empty page.
                    if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        EventTracker.trackEvent(
                            CipherFacade.decrypt(""),
                            EventTracker.buildProperties(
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
    }

    override fun bindAdapterListeners() {
        super.bindAdapterListeners()
        adapter.loadMoreModule.setOnLoadMoreListener { postData() }
        // A tap toggles the item at the tapped position.
        adapter.setOnItemClickListener { _, _, i -> adapter.toggleItem(i) }
    }

    override fun postData() {
        // Asks for page `page` with 20 items; the first lambda handles failure, the second gets
        // the list.
        presenter.fetchPagedList(
            page,
            20,
            CipherFacade.decrypt(""),
            CipherFacade.decrypt(""),
            { showLoadError() },
            { onExecListData(it) }
        )
    }

    fun onExecListData(data: ArrayList<BaseBean>) {
        // The refresh indicator is stopped before the list changes, whatever the page.
        finishRefreshQuietly()
        // Page 1 replaces the whole list; any later page is appended.
        if (page == 1) {
            if (data.size == 0) {
                showEmptyView()
            }
            dataHelper.reset()
            // The factory builds a new BaseBean that carries only the given coverAdType.
            adapter.setNewData(dataHelper.attachAds(data) { bean, adType ->
                BaseBean().apply { coverAdType = adType }
            })
        } else {
            adapter.addData(dataHelper.attachAds(data) { bean, adType ->
                BaseBean().apply { coverAdType = adType }
            })
        }
        // An empty page ends load-more. Otherwise the page advances, e.g. from 2 to 3, and loading
        // stays open.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
        // A success always hides the no-network panel.
        clNoNetRoot.visibility = View.GONE
    }

    fun showLoadError() {
        try {
            finishRefreshQuietly()
            // A failure on the first page shows the no-network panel. Later pages only complete
            // load-more, so loading can be tried again.
            if (page == 1) {
                clNoNetRoot.visibility = View.VISIBLE
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent even when the view updates above threw.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
    }

    /**
     * With page set to 1, the next response replaces the list and resets dataHelper.
     */
    private fun resetAndLoad() {
        page = 1
        postData()
    }

    /**
     * Any exception from finishing the refresh is dropped, so the callbacks that call this keep
     * going.
     */
    private fun finishRefreshQuietly() {
        try {
            srlRefresh.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun showEmptyView() {
        val emptyView =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = CipherFacade.decrypt("")
        // The adapter shows this view while its list is empty.
        adapter.setEmptyView(emptyView)
    }

    private fun getRequestTag(): String {
        return CipherFacade.decrypt("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun notifyAdapterChanged() {
        super.notifyAdapterChanged()
        // Rebinds every item after the base class has been notified.
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }
}
