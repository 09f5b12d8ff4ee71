/*
 * Shows one category's magic items in a two-column grid that pages as the user scrolls, with data
 * fetched through HomePresenter. initData reads the category from the arguments and registers the
 * fragment as the presenter's callback. loadData then asks for the current page, and the answer
 * arrives in onLoadSuccess or onLoadError. Those two methods decide whether to replace or append
 * items, whether to advance page, and whether to show the no-network overlay. Pull-to-refresh
 * resets page to 1 before reloading, while load-more and the overlay's click reload whatever page
 * is current.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicAdapter
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity

import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ListScrollHelper
import unnamed.MagicCallback

class NatureMagicItemFragment : BaseFragment(), MagicCallback {

    private var category: CategoryBean? = null
    private val presenter: HomePresenter = HomePresenter()
    /**
     * Next page to request, starting at 1; it grows only after a non-empty result and returns to 1
     * on refresh, and onLoadSuccess reads it to choose between replacing and appending.
     */
    private var page = 1
    private val adapter: MagicAdapter = MagicAdapter()

    companion object {
        private val argCategoryKey: String = CipherFacade.decrypt("")

        /** The companion, under the name callers make the fragment with. */
        val FACTORY: Companion get() = this

        // The category travels as a Serializable argument so it survives fragment re-creation; a
        // null category is allowed and makes loadData fall back to an empty code.
        fun create(categoryBean: CategoryBean?): NatureMagicItemFragment {
            val fragment = NatureMagicItemFragment()
            val bundle = Bundle()
            // 这里可以传入参数
            bundle.putSerializable(CipherFacade.decrypt(""), categoryBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nature_magic_item_layout
    }

    private val requestTag: String
        get() = CipherFacade.decrypt("")

    override fun initData() {
        arguments?.let {
            // The nullable cast tolerates a missing entry, which leaves category null.
            this.category = it.getSerializable(argCategoryKey) as CategoryBean?
        }

        presenter.bindMagicCallback(this)

        adapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), requestTag)
        // Load-more fires once the list is within two items of its end, so the next page is
        // requested before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun loadData() {
        // Only reads page; advancing or resetting it is left to onLoadSuccess and the refresh
        // listener.
        presenter.loadSearchPage(page, category?.code ?: "")
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setRefreshHeader(ClassicsHeader(requireContext()))
    }

    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).finishRefresh()
        } catch (e: Exception) {
            // 视图已销毁时忽略
        }
    }

    override fun onLoadSuccess(list: ArrayList<MagicBean>) {
        finishRefreshing()
        // Page 1 means a first load or a refresh, so the list is replaced rather than extended,
        // which keeps a refresh from duplicating items.
        if (page == 1){
            adapter.setList(list)
        }else{
            adapter.addData(list)
        }

        // An empty page ends paging without advancing page; for example, page 3 returning 10 items
        // moves page to 4, and then page 4 returning none calls loadMoreEnd with page still 4.
        if (list.size == 0){
            adapter.loadMoreModule.loadMoreEnd()
        }else{
            page ++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any success hides the overlay a first-page error may have shown.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun onLoadError(errorCode: Int) {
        finishRefreshing()
        // page is not advanced on error, so a retry asks for the same page; only a first-page
        // failure shows the overlay, while later failures just reset load-more.
        if (page == 1){
            requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        }else{
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setListeners() {
        super.setListeners()
        ListScrollHelper.attach(requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logs an event on every settle of scrolling, before any position checks.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    EventTracker.trackEvent(
                        CipherFacade.decrypt(""),
                        EventTracker.buildProperties(
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt(""),
                            CipherFacade.decrypt("")
                        )
                    )

                    // Stops unless a view with the id listHomeTab is found in this layout.
                    if (requireView().findViewById<RecyclerView>(R.id.listHomeTab) == null) return

                    val gridLayoutManager = requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager as GridLayoutManager

                    // 滑到最后一项且已没有更多数据
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {

                        // With 30 items, this fires only when position 29 is fully visible and
                        // load-more has already reached End.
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
        // After a first-page error, page is still 1, so tapping the overlay retries that page.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setOnRefreshListener {
            // Resetting before loading makes onLoadSuccess replace the list and restart paging.
            page = 1
            loadData()
        }
    }

    override fun setAdapterListeners() {
        super.setAdapterListeners()
        adapter.setOnItemClickListener { adapter, view, position ->
            val start = Intent(requireContext(), MagicPreviewActicity::class.java)
            // adapter here is the listener's parameter, not the field; its item at the tapped
            // position is sent to the preview screen.
            start.putExtra(CipherFacade.decrypt(""), adapter.data[position] as MagicBean)
            startActivity(start)
        }

        // Requests page, which the previous successful load has already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
