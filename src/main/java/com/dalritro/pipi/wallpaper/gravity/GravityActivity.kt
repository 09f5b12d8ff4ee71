/*
 * Shows a paged three-column grid of gravity items. HomePresenter is asked for page `page` and
 * answers through the GravityView callbacks showGravityList or showError. Pull-to-refresh resets
 * page to 1, while load-more and a tap on the no-network panel ask for the current page again.
 * beanList keeps the same rows as the adapter, so a tap can pass the whole list and the tapped
 * position to GravityPreviewActivity.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean

import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.GravityView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class GravityActivity : BaseActivity(), GravityView {

    private val adapter              = GravityAdapter()
    private var presenter            = HomePresenter()
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, and
     * onRefresh sets it back to 1.
     */
    private var page                 = 1
    /**
     * Holds the same rows as the adapter: it is replaced on page 1 and appended to on later pages.
     */
    private val beanList   : ArrayList<GravityBean>  = ArrayList()

    override fun loadData() {
        presenter.loadGravityList(page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gravity
    }

    override fun initRecyclerView() {
        // Registers this activity so results of loadGravityList come back through showGravityList
        // and showError.
        presenter.bindGravityCallback(this)
        findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recyclerView4D).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(CipherFacade.decode(""),
                        CipherFacade.decode(""), CipherFacade.decode("")))
                    val layoutManager = findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager as GridLayoutManager
                    val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // True when the last fully visible index is the final item, e.g. 29 with
                    // itemCount 30; the second event is logged only if load-more has also reached
                    // End.
                    if (lastVisiblePosition == layoutManager.itemCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(CipherFacade.decode(""),
                                CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
                        }
                    }
                }
            }
        })
        val activity = this
        adapter.loadMoreModule.loadMoreView    = AdRequest(activity,  getEmptyTag())
        // Starts the next load-more while 3 items are still left to scroll, instead of waiting for
        // the last one.
        adapter.loadMoreModule.preLoadNumber = 3
        // Calls loadData with no change to page, because the last non-empty showGravityList
        // already advanced it to the following page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            retryLoad(activity)
        }
        findViewById<RecyclerView>(R.id.recyclerView4D).adapter = adapter
        // Retries the page that failed; after a failed first load, page is still 1.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            onNoNetClick(activity, it)
        }
    }

    private fun onNoNetClick(activity: GravityActivity, view: View) {
        activity.apply { loadData() }
    }

    private fun retryLoad(activity: GravityActivity) {
        activity.apply { loadData() }
    }

    override fun bindListeners() {
        val activity = this
        adapter.setOnItemClickListener { adapter, view, i ->
            onItemClick(activity, adapter, view, i)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setOnRefreshListener {
            onRefresh(activity, it)
        }
    }

    private fun onItemClick(activity: GravityActivity, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        GravityPreviewActivity.start(activity, GravityBeanList().apply {
            position = i
            listData = activity.beanList
        })
    }

    override fun showGravityList(list: ArrayList<GravityBean>) {
        stopRefreshing()
        // Page 1 replaces both beanList and the adapter data, while later pages append to both, so
        // tapped indexes keep matching beanList.
        if (page == 1) {
            beanList.clear()
            beanList.addAll(list)
            adapter.setList(list)
        } else {
            beanList.addAll(list)
            adapter.addData(list)
        }
        // Example: page 1 returns 30 items, so page becomes 2 and load-more completes; if page 2
        // then returns 0 items, loadMoreEnd stops further loading and page stays 2.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            ++page
            adapter.loadMoreModule.loadMoreComplete()
        }
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    /**
     * A first-page failure shows the no-network panel. A later failure only completes load-more
     * and keeps page as it was, so the next load-more asks for the same page again.
     */
    override fun showError(errCode: Int) {
        stopRefreshing()
        if (page == 1) {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun bindViews() {
        super.bindViews()
        val activity = this
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(activity, it)
        }
    }

    private fun onCloseClick(activity: GravityActivity, view: View) {
        activity.finish()
    }

    /**
     * Exceptions from finishRefresh are caught and dropped, so the callers still carry out their
     * list and error handling.
     */
    private fun stopRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.refresh4D).finishRefresh()
        } catch (e : Exception) {

        }
    }

    private fun getRetryTag(): String {
        return CipherFacade.decode("")
    }

    private fun getEmptyTag(): String {
        return CipherFacade.decode("")
    }

    /**
     * Sets page to 1 before loading, so the result replaces the list instead of being appended to
     * it.
     */
    private fun onRefresh(activity: GravityActivity, it: RefreshLayout) {
        activity.apply {
            page = 1
            loadData()
        }
    }
}
