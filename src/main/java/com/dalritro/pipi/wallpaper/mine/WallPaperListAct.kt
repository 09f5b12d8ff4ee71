/*
 * Shows a two-column grid of wallpapers for a category taken from the launching intent, fetching
 * pages through a MinePresenter that answers through onDataLoaded or onLoadError. The page counter
 * is the shared state. reloadFromFirstPage resets it to 1, loadData requests that page, and
 * onDataLoaded moves it forward only after a full page arrives for a category that allows paging.
 * initData has to run before initView and initListener, because it creates the adapter that both
 * of them use. Like and collect events from the EventBus change the counts on the matching loaded
 * item in place.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.layout_act_wall_paper_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CipherFacade.keyedTransform
import unnamed.CommonLoadMoreListenerImpl
import unnamed.setLoadMoreListener
import unnamed.setRetryListener
import unnamed.LikeCollectEvent
import unnamed.MinePresenter
import unnamed.PagedWallpapers
import unnamed.WallpaperListView

class WallPaperListAct : BaseActivity() ,WallpaperListView{
    override val mLayoutId: Int get() = R.layout.layout_act_wall_paper_list
    lateinit var wallPaperAdapter: WallPaperListAdapter
    var wallPaperList = arrayListOf<WallPaperBean>()
    lateinit var wallPaperLoader: MinePresenter
    /**
     * This is the 1-based page to request next. While it is 1, the next result replaces the list
     * instead of being appended to it.
     */
    var page = 1
    /**
     * Also serves as the full-page threshold in onDataLoaded and as the adapter's preload count.
     */
    var pageSize = 10
    var category: String = ""
    var displayTitle: String = ""
    override fun initData() {
        super.initData()
        // A missing extra becomes an empty string, so the comparisons below never see null.
        category = intent.getStringExtra(keyedTransform("")) ?: ""
        // One keyed category gets pages of 50 items and every other category gets 10.
        pageSize = if (category == keyedTransform("")) 50 else 10
        displayTitle = toDisplayTitle(category)
        wallPaperAdapter = WallPaperListAdapter(this, wallPaperList, false).apply {
            loadMoreModule.setLoadMoreListener(CommonLoadMoreListenerImpl(
                this@WallPaperListAct,
                categoryTranslation(category)
            ))
            // Ties the load-more preload distance to the page size, so it is 50 or 10 to match the
            // request size.
            loadMoreModule.preLoadNumber = pageSize
        }
        wallPaperLoader = MinePresenter(this)
        // Paired with the unregister in onDestroy, so onMessageEvent only receives events while
        // the screen is alive.
        EventBus.getDefault().register(this)
    }

    /**
     * Picks one of two keyed labels for the load-more listener, depending on whether the category
     * matches the keyed value.
     */
    private fun categoryTranslation(value: String) =
        if (value == keyedTransform("")) keyedTransform("") else keyedTransform("")

    /**
     * Four known categories map to their own titles, and any other value, including an empty one,
     * gets a default title.
     */
    private fun toDisplayTitle(value: String) = when (value) {
        keyedTransform("") -> keyedTransform("")
        keyedTransform("") -> keyedTransform("")
        keyedTransform("") -> keyedTransform("")
        keyedTransform("") -> keyedTransform("")
        else -> keyedTransform("")
    }

    /**
     * Covers the same four categories. An unknown category gets a single space instead of a keyed
     * message.
     */
    private fun toEmptyMessage(value: String) = when (value) {
        keyedTransform("") -> keyedTransform("")
        keyedTransform("") -> keyedTransform("")
        keyedTransform("") -> keyedTransform("")
        keyedTransform("") -> keyedTransform("")
        else -> " "
    }

    override fun initView() {
        super.initView()
        tvTitle.text = displayTitle
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this))
        listWallPaperListAct.run {
            // Uses a span count of 2, so items are laid out in two columns.
            layoutManager = GridLayoutManager(this@WallPaperListAct, 2)
            adapter = wallPaperAdapter
        }
    }
    override fun initListener() {
        super.initListener()
        srlWallPaperList.setOnRefreshListener {
            //下拉刷新 再次初始化即可
            reloadFromFirstPage()
        }
        wallPaperAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                val dataList = adapter.data as ArrayList<WallPaperBean>
                DetailPresenter.launch(
                    this@WallPaperListAct,
                    PagedWallpapers(dataList, position),
                    pageTag = PageTag.MINE
                )
                // Reports action code 4 together with the tapped item's id.
                WallPaperModuleHelper.reportActionStats(4, dataList[position].id)
            }

            loadMoreModule.setRetryListener {
                //加载更多 重新加载一次
                loadData()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        wallPaperLoader.loadPage(page,category, pageSize)
    }

    /**
     * Resetting page before loading makes onDataLoaded replace the list and stop the refresh
     * header.
     */
    private fun reloadFromFirstPage() {
        page = 1
        loadData()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: LikeCollectEvent) {
        val dataList = wallPaperAdapter.data as ArrayList<WallPaperBean>
        // Only the first item with a matching id changes. If that wallpaper isn't loaded, the
        // event has no effect.
        dataList.firstOrNull {
            itemData -> itemData.id == event.wallpaperId
        }?.let {
            // The flags are checked in order and only the first true one applies. For example, an
            // event with both isCollect and isLike set only raises collectNum.
            if (event.isCollect){
                it.collectNum += 1
                it.collectStatus = true
            }else if (event.isLike){
                it.likeNum += 1
                it.likeStatus = true
            }else if (event.isCancelCollect){
                it.collectNum -= 1
                it.collectStatus = false
            }else if (event.isCancelLike){
                it.likeNum -= 1
                it.likeStatus = false
            }
            Tag.i(keyedTransform("") + it)
        }
    }

    fun stopRefresh() {
        try {
            // Any exception is swallowed, so finishing the refresh cannot break the load callbacks
            // that call this.
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        // The first page replaces the adapter data and ends the pull-to-refresh; any later page is
        // appended.
        if (page == 1){
            stopRefresh()
            wallPaperAdapter.setNewData(list)
            if (list.isEmpty()){
                //空数据
                wallPaperAdapter.setEmptyView(
                    LayoutInflater.from(this)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                        .apply {
                            findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = toEmptyMessage(category)
                        }
                )
            }
        }else{
            wallPaperAdapter.addData(list)
        }
        list.size.run {
            // Example with pageSize 10: 10 items mark load-more complete and set page to 2, while
            // 7 items end load-more. The keyed category always ends after one result, even when it
            // returns 50 items.
            when{
                (this >= pageSize && category != keyedTransform("")) -> {
                    wallPaperAdapter.loadMoreModule.loadMoreComplete()
                    page += 1
                }
                else -> {
                    wallPaperAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }
    /**
     * page is left unchanged here, so a retry through loadData asks for the same page again.
     */
    override fun onLoadError(errorCode: Int) {
        try {
            stopRefresh()
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
        }catch (e:Exception){}
        // The empty message is shown only when the first page fails; a failure on a later page
        // keeps the items already loaded.
        if (page == 1){
            wallPaperAdapter.setEmptyView(
                LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    .apply {
                        findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = toEmptyMessage(category)
                    }
            )
        }
    }

}
