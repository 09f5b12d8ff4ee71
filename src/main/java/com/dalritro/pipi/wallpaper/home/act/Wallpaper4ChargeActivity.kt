/*
 * Shows a paged two-column grid of charge wallpapers with pull-to-refresh and load-more. Pages
 * come from HomePresenter.loadTopicPage and return through onDataLoaded or onLoadFailed on this
 * ChargeWallpaperListView. Each page passes through insertAds, which marks ad slots by a running
 * count, before it replaces or extends the adapter data. initData must run before initView and
 * bindListeners, since both use the adapter it builds. EventBus like and collect events update
 * matching beans in place.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_wallpaper4_charge.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.LikeCollectEvent
import unnamed.PagedWallpapers
import unnamed.ChargeWallpaperListView

class Wallpaper4ChargeActivity : BaseActivity(), ChargeWallpaperListView {
    /**
     * Running counters over items passed through insertAds; both go back to zero when a page-1
     * result arrives, so ad slot positions carry across later pages.
     */
    var itemOffset: Int = 0
    var slideCount: Int = 0

    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter

    var tagFrom: String = ""

    /**
     * Limits the progress bar to the first page-1 load; later pull-to-refreshes rely on the
     * refresh header instead.
     */
    var firstLoad: Boolean = true
    var wallPaperList: ArrayList<WallPaperBean> = ArrayList()
    /**
     * Next page to request; it only advances after a full page arrives in onDataLoaded.
     */
    var page: Int = 1
    var pageSize: Int = 10
    override fun getLayoutId(): Int = R.layout.activity_wallpaper4_charge

    override fun loadData() {
        super.loadData()
        if (page == 1 && firstLoad) {
            AppManager.showProgressBar(activity = this@Wallpaper4ChargeActivity)
            firstLoad = false
        }

        presenter.also {
            // Always asks for category 0 with the current page and page size.
            val categoryId = 0
            it.loadTopicPage(page, pageSize, categoryId)
        }
    }

    override fun initData() {
        super.initData()
        tagFrom = intent.getStringExtra(CipherFacade.keyedTransform("")) ?: ""
        // Backed by wallPaperList at first; setNewData on page 1 later swaps in the list that
        // insertAds returns.
        adapter = WallPaperListAdapter(this, wallPaperList, true, 2)
        adapter.loadMoreModule.loadMoreView = AdRequest(this, getDefaultTag())
        // Lets the load-more module ask for the next page while about one page of items is still
        // below the visible area.
        adapter.loadMoreModule.preLoadNumber = pageSize

        presenter = HomePresenter(this)
        presenter.setWallpaperCallback(this)

        // Paired with the unregister in onDestroy so the activity receives no events after it is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Only the first bean with the event id is updated, and only one change is applied,
        // checked in this order: collect added, like added, collect removed, like removed.
        val dataList = adapter.data as ArrayList<WallPaperBean>
        for (collect in dataList) {
            if (collect.id == event.id) {
                if (event.collectAdded) {
                    collect.collectNum++
                    collect.collectStatus = true
                } else if (event.likeAdded) {
                    collect.likeNum++
                    collect.likeStatus = true
                } else if (event.collectRemoved) {
                    val collectNum: Int = collect.collectNum
                    collect.collectNum = collectNum - 1
                    collect.collectStatus = false
                } else if (event.likeRemoved) {
                    collect.likeNum--
                    collect.likeStatus = false
                }
                Tag.logDefault(CipherFacade.keyedTransform("") + collect)
                break
            }
        }
    }

    override fun initView() {
        super.initView()

        tvTitle.text = CipherFacade.keyedTransform("")
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this))
        // Must match the cast in the scroll listener, which assumes a GridLayoutManager.
        listWallPaperListAct.layoutManager = GridLayoutManager(this, 2)
        listWallPaperListAct.adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()

        srlWallPaperList.setOnRefreshListener {
            // Sets page to 1 so the result replaces the list and resets the ad counters.
            resetAndLoad()
        }

        adapter.setOnItemClickListener { it, _, position ->
            val dataList = it.data as ArrayList<WallPaperBean>
            // Opens the detail screen with the whole loaded list and the tapped index, so paging
            // there starts at that item.
            DetailPresenter.launch(this, PagedWallpapers(dataList, position), pageTag = PageTag.CHARGE_ANIM)
            WallPaperModuleHelper.reportSetSource(4, dataList[position].id)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        listWallPaperListAct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = listWallPaperListAct.layoutManager
                        ?: throw NullPointerException(CipherFacade.keyedTransform(""))
                    val gridLayoutManager = layoutManager as GridLayoutManager

                    val lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = gridLayoutManager.itemCount
                    // For example, with 20 items and index 19 fully visible when scrolling stops,
                    // this forces the load-more module into its loading state.
                    if (lastVisibleItemPosition == (itemCount - 1)) {
                        adapter.loadMoreModule.loadMoreToLoading()
                        val loadMoreStatus = LoadMoreStatus.End
                    }
                }
            }
        })
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun onDataLoaded(data: ArrayList<WallPaperBean>) {
        var list = data
        // Page 1 clears the counters before insertAds, so ad slots restart from the top of the new
        // list.
        if (page == 1) {
            itemOffset = 0
            slideCount = 0
            AppManager.hideProgressBar(this)

            finishRefreshing()
            list = insertAds(list)
            adapter.setNewData(list)

            // Checks the raw page, and since insertAds neither adds nor removes items, the count
            // is the same after it.
            if (data.size == 0) {
                val view: View = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmpty = view.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmpty.text = getEmptyText()
                adapter.setEmptyView(view)
            }
        } else {
            list = insertAds(list)
            adapter.addData(list)
        }

        // A full page means more may follow: with pageSize 10, 10 items move page to 2, while 7
        // items end load-more.
        if (data.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * page is left unchanged, so the next load or refresh asks for the same page again.
     */
    override fun onLoadFailed(status: Int) {
        AppManager.hideProgressBar(this)
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }

        // The empty view is only set for a failed first page, so a failed later page keeps the
        // items already shown.
        if (page == 1) {
            val view: View = LayoutInflater.from(this@Wallpaper4ChargeActivity)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmpty = view.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmpty.text = getEmptyText()
            adapter.setEmptyView(view)
        }
    }

    // Marks every slideInterval-th item after the first showInterval items as an ad slot (type 2)
    private fun insertAds(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val bean = AdManager.innerAdConfig
        val interval = bean?.slideInterval ?: 7
        val position = bean?.showInterval ?: 3
        val newData = ArrayList<WallPaperBean>()
        for (t in list) {
            // With the defaults interval 7 and position 3, the items reached at slideCount 10, 17,
            // 24 and so on become type 2, since 10-3=7 and 17-3=14 are multiples of 7.
            if (position != slideCount && slideCount - position > 0 && (slideCount - position) % interval == 0) {
                // The bean itself is changed rather than a new item inserted, so the returned list
                // has the same size as the input.
                t.type = 2
            }
            newData.add(t)
            slideCount++
            itemOffset++
        }
        return newData
    }

    private fun resetAndLoad() {
        page = 1
        loadData()
    }

    private fun finishRefreshing() {
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun getDefaultTag(): String {
        return CipherFacade.keyedTransform("")
    }

    private fun getEmptyText(): String {
        return CipherFacade.keyedTransform("")
    }
}
