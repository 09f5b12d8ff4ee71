/*
 * Shows one category's landing items in a two-column paged grid with pull-to-refresh and
 * load-more. loadData requests the page held in pageNumber for the category code read from the
 * fragment arguments. Results arrive in onLandingItems, which replaces the list on page 1, appends
 * otherwise, and advances pageNumber only after a non-empty page. Pull-to-refresh resets to page
 * 1, while the no-network view and load-more reuse the current page. Tapping an item copies the
 * adapter's list and position into landingBeanList and opens LandingPreviewActivity. Resume, taps
 * and idle scrolls are reported to EventTracker.
 */
package com.dalritro.pipi.wallpaper.landing

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.LandingItemListener
import unnamed.ListScrollHelper

/**
 * The category lives in the arguments Bundle rather than a field, so it is still there after the
 * fragment is recreated through the no-argument constructor.
 */
class NatureLandingItemFragment  : BaseFragment,  LandingItemListener{

    private var presenter: HomePresenter = HomePresenter()
    private var landingAdapter: LandingItemFragmenAdapter = LandingItemFragmenAdapter()
    /**
     * Next page to request. A value of 1 means the result replaces the list; anything higher
     * appends to it.
     */
    var pageNumber = 1
    /**
     * One holder reused for every tap; each click overwrites its position and list before the
     * preview starts.
     */
    private var landingBeanList = LandingBeanList()
    private val category : CategoryBean?
        get() = arguments?.getSerializable("category") as CategoryBean?

    constructor() : super() {

    }
    constructor(category: CategoryBean) : super() {
        arguments = Bundle().apply { putSerializable("category", category) }
    }

    private fun adRequestKey(): String {
        return CipherFacade.keyedTransform("")
    }

    /**
     * Any exception is swallowed, including requireView failing once the view is gone, so a late
     * result cannot crash here.
     */
    private fun finishRefresh() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).finishRefresh()
        } catch (e: Exception) {
        }
    }


    override fun onResume() {
        super.onResume()
        EventTracker.trackEvent(CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
    }
    /**
     * Registers this fragment for list results, installs the load-more footer view and sets the
     * preload count to 2.
     */
    override fun bindCallbacks() {
        presenter.bindLandingListCallback(this)
        landingAdapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), adRequestKey())
        landingAdapter.loadMoreModule.preLoadNumber = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_item_layout
    }


    override fun loadData() {
        // Needs a category with a code in the arguments; with none, the !! throws.
        presenter.loadLandingByKeyword(category?.code!!, pageNumber)
    }

    override fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).adapter = landingAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun setupViewListeners() {
        super.setupViewListeners()
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
        // A refresh restarts at page 1, so the next result replaces the list instead of appending.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).setOnRefreshListener {
            pageNumber = 1
            loadData()
        }
    }
    override fun setupListeners() {
        super.setupListeners()
        // Requests whatever pageNumber onLandingItems last advanced to, i.e. the page after the
        // last non-empty one.
        landingAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        landingAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<LandingBean>
            landingBeanList.position = position
            landingBeanList.setListData(data)
            EventTracker.trackEvent(CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
            // Skipped when the fragment is not attached to an activity.
            activity?.let { LandingPreviewActivity.start(it, landingBeanList, category)}
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
        ListScrollHelper.attach(recyclerView)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops on a non-empty list, an event is sent. A second event
                // follows only if the last item is fully visible and load-more has already ended.
                // For example, with 41 items and the last completely visible position at 40, the
                // position equals 41 - 1 and that check passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 静止，没有滚动
                    if (landingAdapter.data.size < 1){
                        return
                    }
                    EventTracker.trackEvent(CipherFacade.keyedTransform(""),
                        EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
                    val layoutManager: GridLayoutManager = requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).layoutManager as GridLayoutManager
                    val lastVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount: Int = layoutManager.getItemCount()
                    if (lastVisibleItemPosition == totalItemCount - 1 && landingAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        EventTracker.trackEvent(CipherFacade.keyedTransform(""),
                            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
                    }
                }
            }
        })
    }

    /**
     * Trace: page 1 returns 20 items, so setList runs, pageNumber becomes 2 and load-more
     * completes. Page 2 then returns 0 items, so nothing is added, loadMoreEnd is called and
     * pageNumber stays 2.
     */
    override fun onLandingItems(list: ArrayList<LandingBean>) {
        finishRefresh()
        if (pageNumber == 1) {
            landingAdapter.setList(list)
        } else {
            landingAdapter.addData(list)
        }
        if (list.size == 0) {
            landingAdapter.loadMoreModule.loadMoreEnd()
        } else {
            pageNumber++
            landingAdapter.loadMoreModule.loadMoreComplete()
        }
        requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.GONE
    }

    /**
     * An error on page 1, including right after a refresh, shows the no-network view. On a later
     * page only the load-more state is reset, and because pageNumber did not advance, the next
     * load-more asks for the same page again.
     */
    override fun showError(errorCode: Int) {
        finishRefresh()
        if (pageNumber == 1){
            requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            landingAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
