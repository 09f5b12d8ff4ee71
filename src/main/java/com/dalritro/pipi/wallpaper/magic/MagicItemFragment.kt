/*
 * Shows a two-column grid of MagicBean items fetched page by page through HomePresenter, which
 * reports back through showMagicList or onLoadFailed. The shared page counter decides whether a
 * result replaces the grid or is appended to it. Pull-to-refresh sets the counter back to 1, and
 * each non-empty page moves it forward. setupLoadMore must bind the presenter callback before any
 * load starts. Scroll-idle events, end-of-list events and item clicks are reported to
 * EventTracker, and a click opens the preview screen together with the optional category.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import kotlinx.android.synthetic.main.fragment_nature_magic_item_layout.*
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ListScrollHelper
import unnamed.MagicItemView

open class MagicItemFragment : BaseFragment, MagicItemView {

    var presenter = HomePresenter()

    /**
     * Holds the next page to request and starts at 1; it only advances after a page comes back
     * with items.
     */
    var page = 1

    private var adapter: MagicAdapter = MagicAdapter()

    override fun setupLoadMore() {
        presenter.bindMagicCallback(this)
        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), getSourceTag())
        // The adapter's load-more module fires its listener once scrolling comes within two items
        // of the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private val dataHelper = ListDataHelper()

    override fun initRecyclerView() {
        recyclerViewMagic.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerViewMagic.adapter = adapter

        refreshMagic.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun onPageResume() {
        super.onPageResume()
        adapter?.notifyDataSetChanged()
    }

    override fun loadPage() {
        presenter.loadSearchPage(page, CipherFacade.decode(""))
    }

    override fun showMagicList(list: ArrayList<MagicBean>) {
        stopRefresh()

        // For example, page 1 with 20 items resets the helper, replaces the grid and sets page to
        // 2. A later empty page ends load-more and leaves page at 2.
        if (page == 1) {
            dataHelper.reset()
            // Whenever the helper asks for an extra entry, the lambda ignores its first argument
            // and builds MagicBean(type.ordinal + 1), so ordinal 0 gives MagicBean(1).
            adapter.setNewData(dataHelper.buildList(list) { _, type -> MagicBean(type.ordinal + 1) })
        } else {
            adapter.addData(dataHelper.buildList(list) { _, type -> MagicBean(type.ordinal + 1) })
        }

        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot.visibility = View.GONE
    }

    /**
     * Stays null when the no-argument constructor is used, and is passed unchanged to the preview
     * screen on item click.
     */
    private var category: CategoryBean? = null

    constructor () : super()

    constructor (categoryBean: CategoryBean) : super() {
        this.category = categoryBean
    }

    override fun onLoadFailed(code: Int) {
        stopRefresh()
        // On page 1 there is no data to fall back on, so the no-network panel is shown. On later
        // pages the load-more state is reset so scrolling can trigger another try.
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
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
    }

    override fun initViewListener() {
        super.initViewListener()
        ListScrollHelper.attach(recyclerViewMagic)

        recyclerViewMagic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(
                            CipherFacade.decode(""),
                            EventTracker.buildProperties(
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    CipherFacade.decode("")
                            )
                    )
                    // The synthetic view reference can be null once the fragment's view is gone.
                    recyclerViewMagic ?: return
                    val layoutManager = recyclerViewMagic.layoutManager as GridLayoutManager
                    // This returns -1 when no item is fully visible. With an empty list, itemCount
                    // - 1 is also -1, so the bottom check still passes.
                    val lastVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                    // Scrolled to the very bottom with nothing more to load
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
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
            }
        })

        clNoNetRoot.setOnClickListener {
            // Tapping the no-network panel retries the current page without resetting the counter.
            loadPage()
        }
        refreshMagic.setOnRefreshListener {
            // Setting page back to 1 makes showMagicList reset the helper and replace the grid
            // instead of appending.
            page = 1
            loadPage()
        }
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        adapter.setOnItemClickListener { adapter, view, i ->
            val bean = adapter.data[i] as MagicBean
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
            // requireContext throws if the fragment is not attached at the time of the click.
            requireContext().run { MagicPreviewActicity.start(this, bean, category) }
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPage()
        }
    }

    private fun getSourceTag(): String = CipherFacade.decode("")

    private fun stopRefresh() {
        // Any exception from finishing the refresh header is swallowed, so the list update that
        // follows in the callbacks still runs.
        try {
            refreshMagic.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_nature_magic_item_layout
}
