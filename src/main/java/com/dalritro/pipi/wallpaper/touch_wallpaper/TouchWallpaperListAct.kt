/*
 * Shows touch wallpapers in a two-column grid that loads pages from HomePresenter, with
 * pull-to-refresh and load-more. loadData asks for the page held in `page`, 20 items at a time,
 * and sends success to onListLoaded and failure to showLoadError. `page` is the shared state: a
 * refresh resets it to 1, and each non-empty result advances it, so page 1 replaces the list and
 * later pages append to it. Scroll stops, item taps and onStart each send a tracking event
 * carrying the page tag stored in the launching intent.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.AdConfigProvider

class TouchWallpaperListAct : BaseActivity {

    constructor() : super()

    constructor(category: CategoryBean) : super() {
        this.category = category
    }

    companion object Launcher {
        /**
         * The tag is stored in the intent so that later getPageTag calls on this activity can read
         * it back; callers that pass none get UNKNOWN.
         */
        fun start(context: Context, tag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, TouchWallpaperListAct::class.java)
            AdConfigProvider.putPageTag(intent, tag)
            context.startActivity(intent)
        }
    }

    private var presenter: HomePresenter = HomePresenter()
    /**
     * Holds the next page to request, not the last one loaded; the value 1 makes onListLoaded
     * replace the list instead of appending.
     */
    private var page = 1

    /**
     * Only ends the pull-to-refresh animation; both load outcomes call it so the header does not
     * keep spinning.
     */
    private fun stopRefresh() {
        val refreshView = findViewById<SmartRefreshLayout>(R.id.refreshView)
        refreshView?.finishRefresh()
    }

    private var adapter = TouchWallpaperListAdapter()

    private var category: CategoryBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_touch_wallpaper_list
    }

    override fun initView() {

        findViewById<RecyclerView>(R.id.rcvList).apply {
            layoutManager = GridLayoutManager(this@TouchWallpaperListAct, 2)
            adapter = this@TouchWallpaperListAct.adapter
        }
        findViewById<SmartRefreshLayout>(R.id.refreshView)
            .setRefreshHeader(ClassicsHeader(this))
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Firing only on IDLE sends one event when a scroll settles, not one per scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(
                        CipherFacade.decode(""), EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            AdConfigProvider.getPageTag(this@TouchWallpaperListAct).info
                        )
                    )
                }
            }
        })
        // Retries with the current `page`, which still holds the page that failed, because only a
        // success advances it.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            // Resetting before loading makes the result replace the existing items instead of
            // being appended.
            page = 1
            loadData()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as TouchWallpaperBean

            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    bean.id,
                    AdConfigProvider.getPageTag(this@TouchWallpaperListAct).info,
                    CipherFacade.decode(if (bean.execVipFeatures == 1) "" else "")
                )
            )
            // Passes TOUCH_WALLPAPER_LIST as the detail screen's tag so its events name this list
            // as their source.
            TouchWallpaperDetailAct.start(this, bean, pageTag = PageTag.TOUCH_WALLPAPER_LIST)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Requests `page`, which the last successful load has already moved past the items on
            // screen.
            loadData()
        }
    }

    override fun setupLoadMore() {
        adapter.loadMoreModule.loadMoreView = AdRequest(this@TouchWallpaperListAct, sourceTag)
        // Starts loading the next page when the list scrolls to within two items of its end,
        // before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    fun showLoadError() {
        stopRefresh()
        // A failed first page shows the full-screen no-network view; a failed later page only
        // resets the load-more footer, so scrolling can trigger the same page again.
        if (page == 1) {
            val clNoNetRoot = findViewById<ConstraintLayout>(R.id.clNoNetRoot)
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun onListLoaded(listData: ArrayList<TouchWallpaperBean>) {
        stopRefresh()
        if (page == 1) {
            adapter.setList(listData)
        } else {
            adapter.addData(listData)
        }
        // An empty page ends paging and leaves `page` unchanged. For example, page 3 with 20 items
        // is appended and sets `page` to 4, and if page 4 returns nothing the footer shows the
        // end.
        if (listData.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // 清除可能已显示的错误页面
        val clNoNetRoot = findViewById<ConstraintLayout>(R.id.clNoNetRoot)
        clNoNetRoot.visibility = View.GONE
    }

    override fun loadData() {
        // Page size is 20; the first lambda handles failure and the trailing one receives the
        // result.
        presenter.fetchPagedList(page, 20, CipherFacade.decode(""), CipherFacade.decode(""), { showLoadError() }) { result ->
            val normalized =
                result.mapNotNull { item -> item as? TouchWallpaperBean }
            onListLoaded(normalized as ArrayList<TouchWallpaperBean>)
        }
    }

    private val sourceTag: String
        get() = CipherFacade.decode("")

    override fun onStart() {
        // Runs on every start, including a return from the detail screen, so one visit can produce
        // several events.
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            AdConfigProvider.getPageTag(this@TouchWallpaperListAct).info
        )
        )
    }
}
