/*
 * Shows landing items in a two-column grid, loading them page by page through a HomePresenter,
 * with pull-to-refresh and load-more. Loading works in a loop: loadLanding asks the presenter for
 * the current page, and the presenter answers through onLandingItems or showError, because
 * loadInitialData registers this fragment as its LandingItemListener. The mutable page counter
 * links these steps. Refresh resets it to 1, load-more and retry reuse it, and the callback moves
 * it forward only after a non-empty page arrives. Tapping an item hands the adapter's list, the
 * tapped position and the optional category to LandingPreviewActivity.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ListDataHelper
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
import unnamed.VipRouter

open class LandingItemFragment() : BaseFragment(), LandingItemListener {

    private var adapter: LandingItemFragmenAdapter = LandingItemFragmenAdapter()
    /**
     * Next page to request. A value of 1 makes onLandingItems replace the grid instead of
     * appending to it.
     */
    var page = 1
    /**
     * Reused on every tap. It is refilled with the tapped list and position before being passed to
     * the preview screen.
     */
    private var listData = LandingBeanList()
    /**
     * Reset before building page 1 so that paging state carried between pages starts fresh.
     */
    private val listHelper = ListDataHelper()
    override fun getLayoutId() = R.layout.fragment_landing_item_layout

    /**
     * A failed first page leaves nothing to show, so the no-network panel appears, and tapping it
     * retries. A failed later page keeps the loaded items and only ends the load-more footer, so
     * scrolling can trigger the load again. Exceptions are caught, for example when requireView
     * runs after the view is gone.
     */
    override fun showError(code: Int) {
        try {
            // The refresh header is stopped whatever the outcome, so it never keeps spinning.
            finishRefreshing()
            if (page == 1) {
                requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var category: CategoryBean? = null
    override fun initView() {
        // Two columns per row.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
            .adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun loadInitialData() {
        // Must be bound before any loadLanding call, or presenter results have no receiver.
        presenter.bindLandingListCallback(this)
        // The adapter's load-more footer is replaced by an AdRequest view. With preLoadNumber 2,
        // the next page is requested when the list is within 2 items of its end.
        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), tagKey())
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun bindViewListeners() {
        super.bindViewListeners()
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            // The page is not reset here. The panel only appears after a page-1 failure, so page
            // is still 1.
            loadLanding()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem)
            .setOnRefreshListener {
                // Set before loading so onLandingItems treats the response as a fresh first page.
                page = 1
                loadLanding()
            }
    }

    override fun bindAdapterListeners() {
        super.bindAdapterListeners()
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadLanding()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val list: ArrayList<LandingBean> = adapter.data as ArrayList<LandingBean>
            listData.position = position
            listData.setListData(list)
            // Tracking is isolated so a failure here cannot block navigation to the preview.
            try {
                val bean = list[position] as LandingBean
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        bean.id
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // activity is null when the fragment is detached, and then no preview opens.
            activity?.also {
                LandingPreviewActivity.start(it, listData, category)
            }
        }
        ListScrollHelper.attach(requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Events fire only when scrolling stops, and only if the grid has data.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (adapter.data.isEmpty()) return
                        EventTracker.trackEvent(
                            CipherFacade.decode(""),
                            EventTracker.buildProperties(
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode("")
                            )
                        )
                        val layoutmanager = requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
                            .layoutManager as GridLayoutManager
                        // Both conditions together mean the user has reached the true end. The
                        // last item is fully visible, and load-more has reported that no further
                        // pages exist. For example, with 20 items the last position must be 19.
                        if (layoutmanager.findLastCompletelyVisibleItemPosition() == layoutmanager.itemCount - 1
                            && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker.trackEvent(
                                CipherFacade.decode(""),
                                EventTracker.buildProperties(
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    CipherFacade.decode("")
                                )
                            )
                        }
                    }
                }
            })
    }

    /**
     * Exceptions are swallowed so callers can finish refreshing even without a view.
     */
    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun notifyAdapterChanged() {
        super.notifyAdapterChanged()
        adapter.notifyDataSetChanged()
    }

    /**
     * Example: page 1 returns 10 items, so the grid is replaced and page becomes 2. Page 2 then
     * returns 0 items, so nothing is appended, load-more ends and page stays at 2. The lambda
     * creates any extra entries the helper asks for, for example a type with ordinal 0 gives
     * LandingBean(1).
     */
    override fun onLandingItems(list: ArrayList<LandingBean>) {
        finishRefreshing()
        if (page == 1) {
            // An empty first page still runs the reset and replacement below, so old items are
            // cleared while the empty view shows.
            if (list.size == 0) {
                showEmptyView()
            }
            listHelper.reset()
            adapter.setNewData(listHelper.buildList(list) { _, type -> LandingBean(type.ordinal + 1) })
        } else {
            adapter.addData(listHelper.buildList(list) { _, type -> LandingBean(type.ordinal + 1) })
        }
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful response hides the no-network panel, even an empty one.
        requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.GONE
    }

    private fun showEmptyView() {
        // Inflated without a parent. The adapter shows it only while its data is empty.
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
            CipherFacade.decode("")
        adapter.setEmptyView(emptyView)
    }

    override fun loadLanding() {
        // Requests whatever page is current, so callers set page before calling.
        presenter.loadLandingByKeyword(CipherFacade.decode(""), page)
    }

    var presenter: HomePresenter = HomePresenter()

    private fun tagKey() = CipherFacade.decode("")

    /**
     * Tracked on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
    }

    /**
     * Runs only when a category was supplied. defaultShow must be non-null then, because !! throws
     * on null. Tapping the header opens the VIP screen.
     */
    private fun addDefaultHead() {
        category?.also {
            if (it.defaultShow!!) {
                //add default view
                val view = LayoutInflater.from(context).inflate(R.layout.fragment_landing_item_default_head, null)
                view.setOnClickListener {
                    VipRouter.navigateToVip(requireContext(), EventHelper().apply { fromPage = CipherFacade.decode("") })
                }
                adapter.addHeaderView(view)
            }
        }
    }

    /**
     * The no-argument constructor leaves category null, so the preview then receives null and no
     * default header is added.
     */
    constructor(categoryBean: CategoryBean) : this() {
        category = categoryBean
    }
}
