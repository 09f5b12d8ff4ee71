/*
 * Shows a paged, pull-to-refresh two-column grid of wallpapers for the text lock screen and opens
 * a detail screen for the one tapped. loadData asks HomePresenter for page pageIndex, and the
 * result comes back through the WallpaperPageView callbacks showWallpapers or showError. Page 1
 * replaces the list and later pages are appended. pageIndex is the state these methods share:
 * refresh sets it back to 1 and a full page moves it forward. setupAdapter has to run before
 * setupRecycler and bindListeners, since both read the lateinit adapter.
 */
package com.dalritro.pipi.wallpaper.lock

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.PagedWallpapers
import unnamed.WallpaperPageView

class TextLockMainActivity : BaseActivity(), WallpaperPageView {
    private lateinit var adapter: WallPaperListAdapter
    /**
     * Page number for the next request; 1 marks a fresh load whose result replaces the list
     * instead of being appended.
     */
    private var pageIndex = 1
    private val dataHelper = ListDataHelper()
    /**
     * Backing list given to the adapter when it is created.
     */
    private var wallPapers = arrayListOf<WallPaperBean>()

    private fun stopRefreshing() {
        // Any exception from looking up the layout or finishing the refresh is ignored, so
        // showWallpapers and showError still go on to update the list.
        try {
            findViewById<SmartRefreshLayout>(R.id.textLockRefresh).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        reportEvent("", CipherFacade.keyedTransform(""))
    }

    override fun loadData() {
        // A new presenter is made on every call, and the outcome arrives through showWallpapers or
        // showError.
        HomePresenter(this).loadWallpaperPage(pageIndex)
    }

    override fun setupAdapter() {
        adapter = WallPaperListAdapter(this, wallPapers, listType = 0)
        adapter.setHeaderAdTag(AdTag.AD_33030)
        adapter.setFooterAdTag(AdTag.AD_33031)
        adapter.adapterMode = WallPaperListAdapter.AdapterMode.TEXT_LOCK
        adapter.loadMoreModule.apply {
            loadMoreView = AdRequest(applicationContext, getPageName())
            preLoadNumber = 10
        }
    }

    override fun setupRecycler() {
        // Two columns per row.
        findViewById<RecyclerView>(R.id.textLockRecycler).layoutManager =
            GridLayoutManager(applicationContext, 2)
        findViewById<RecyclerView>(R.id.textLockRecycler).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.textLockRefresh).setRefreshHeader(
            ClassicsHeader(applicationContext)
        )
    }

    override fun showWallpapers(list: ArrayList<WallPaperBean>) {
        stopRefreshing()
        // A first page resets the helper before building, while later pages reuse its state and
        // are appended. For each ad slot the helper asks for, handleClick turns the slot type into
        // a placeholder bean: type 9 for the fixed banner, otherwise 10.
        if (pageIndex == 1) {
            dataHelper.reset()
            adapter.setNewData(dataHelper.buildList(list) { it, stat ->
                dataHelper.handleClick(it, stat)
            })
        } else
            adapter.addData(dataHelper.buildList(list) { it, stat ->
                dataHelper.handleClick(it, stat)
            })
        // A page of 20 is read as full. For example, 20 items on page 1 move pageIndex to 2. A
        // later page of 12 ends load-more and leaves pageIndex where it is.
        if (list.size < 20) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            pageIndex++
            adapter.loadMoreModule.loadMoreComplete()
        }
        findViewById<View>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun showError(msg: Int) {
        stopRefreshing()
        // A failure on the first page shows the no-network overlay, whose click reloads the same
        // page. On later pages only the load-more state is closed, so scrolling can ask again.
        if (pageIndex == 1) {
            findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else adapter.loadMoreModule.loadMoreComplete()
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            reportEvent(CipherFacade.keyedTransform(""))
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.textLockRefresh).setOnRefreshListener {
            // Restarting at page 1 makes showWallpapers replace the whole list instead of
            // appending to it.
            pageIndex = 1
            loadData()
        }
        setGroupClickListener(findViewById<Group>(R.id.textLockSetting)) {
            reportEvent(CipherFacade.keyedTransform(""))
            TextLockParameterActivity.launch(this)
        }
        setGroupClickListener(findViewById<Group>(R.id.tutorial)) {
            reportEvent(CipherFacade.keyedTransform(""))
            CourseDialogHelper.showTextLock(this)
        }
        findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val sheet = adapter.data
            val pageInfo = CipherFacade.keyedTransform("")
            reportEvent(
                pageInfo,
                extra = adapter.data[position]?.id.toString()
            )
            // The detail screen gets a filtered copy built by preview, with the position remapped
            // to that copy.
            DetailPresenter.launch(
                this,
                preview(ArrayList(sheet), position),
                pageTag = PageTag.TEXT_LOCK_LIST_VIEW,
                type = 0,
                targetScene = DetailPresenter.TargetScene.SET_TEXT_LOCK
            )
            WallPaperModuleHelper.reportActionStats(4, sheet[position].id)
        }
        findViewById<RecyclerView>(R.id.textLockRecycler).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires one report each time scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    reportEvent("", CipherFacade.keyedTransform(""))
            }
        })
    }

    // Keeps only wallpapers of type 0..2 and finds the clicked one's position among them (0 if absent)
    private fun preview(
        sheet: ArrayList<WallPaperBean>,
        position: Int
    ): PagedWallpapers {
        // The tapped bean is flagged so it can be found again after filtering, then the flag is
        // cleared before returning, because the same bean objects are passed on. Example: for [w0
        // type 0, ad type 9, w1 type 1] and position 2, the filtered list is [w0, w1] and newPos
        // is 1.
        sheet[position].isClick = true
        val wallPapers = ArrayList<WallPaperBean>()
        for (item in sheet) {
            if (item.type == 0 || item.type == 1 || item.type == 2) {
                wallPapers.add(item)
            }
        }
        var newPos = 0
        for ((index, item) in wallPapers.withIndex()) {
            if (item.isClick) {
                newPos = index
                break
            }
        }
        sheet[position].isClick = false
        return PagedWallpapers(wallPapers, newPos)
    }

    /**
     * Null arguments reach the tracker as the text "null", since toString is called on the
     * nullable values.
     */
    private fun reportEvent(
        page: String?,
        action: String? = CipherFacade.keyedTransform(""),
        extra: String? = ""
    ) {
        EventTracker.track(
            CipherFacade.keyedTransform(""),
            EventTracker.buildParams(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                page.toString(),
                action.toString(),
                extra.toString()
            )
        )
    }

    /**
     * Layout that every findViewById lookup in this class resolves against.
     */
    override fun getLayoutId(): Int = R.layout.activity_text_lock_main

    private fun getPageName(): String = CipherFacade.keyedTransform("")
}

/** The ad slot the list helper asks for: the fixed banner (header ad) or the repeating one (footer ad) of WallPaperListAdapter. */
private fun ListDataHelper.handleClick(bean: WallPaperBean, type: ListDataHelper.ListAdType): WallPaperBean =
    WallPaperBean(if (type == ListDataHelper.ListAdType.BANNER_FIXED_AD) 9 else 10)
