/*
 * Shows a two-column grid of wallpapers fetched page by page through HomePresenter, which reports
 * back through the WallPaperListView callbacks onWallPapersLoaded and onLoadError. initData must
 * run before initView and initListener, because both use the adapter and presenter it creates.
 * Pull-to-refresh resets page to 1, while the adapter's load-more module requests the following
 * page. page advances only after a full page arrives. Like and collect events from the EventBus
 * update the matching bean in place, so the counts shown follow changes made elsewhere.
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
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.CipherFacade.keyedTransform
import unnamed.EventTracker
import unnamed.LikeCollectEvent
import unnamed.PagedWallpapers
import unnamed.WallPaperListView

class WallPaperList44KActivity : BaseActivity(), WallPaperListView {

    var intentExtra = "" // 记录上一页通过 Intent 传递过来的参数
    /**
     * Makes sure the blocking progress bar shows only on the first page-1 load. Later refreshes
     * show only the refresh header.
     */
    var firstEnter: Boolean = true
    lateinit var adapter: WallPaperListAdapter
    var beanList = ArrayList<WallPaperBean>()
    lateinit var presenter: HomePresenter
    /**
     * One-based page number sent with the next request. It stays at the page just requested until
     * a full page comes back, so the callbacks can test page == 1 to see whether the response
     * replaces or extends the list.
     */
    var page: Int = 1
    /**
     * Used three ways: as the request size, as the preload threshold, and as the full-page test
     * that decides whether paging continues.
     */
    var pageSize: Int = 10


    private fun emptyHintText():String{
        return keyedTransform("")
    }

    private fun emptyMessageText():String{
        return keyedTransform("")
    }

    override fun initData() {
        super.initData()
        EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""),null, keyedTransform("")))
        // A missing extra becomes an empty string, so the comparison in onWallPapersLoaded never
        // sees null.
        intentExtra = intent.getStringExtra(keyedTransform("")) ?: ""
        adapter = WallPaperListAdapter(this, beanList, false)
        adapter.loadMoreModule.loadMoreView = AdRequest(this, emptyHintText())
        // Load-more fires while the user is still up to pageSize items away from the end, so the
        // next page is usually ready before the footer is reached.
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        // Both bindings point at this activity, so list results and collection results both come
        // back through its WallPaperListView methods.
        presenter.bindCollectionCallback(this)
        presenter.bindWallpaperCallback(this)
        // Paired with the unregister in onDestroy, so onMessageEvent only receives events while
        // the activity is alive.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = keyedTransform("")
        (findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { resetPage() }
        adapter.setOnItemClickListener { adapter, _, position ->
            EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""),keyedTransform(""), keyedTransform("")))
            // The click position indexes this same data list, so the list and the position are
            // handed together to the detail screen.
            val beans = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.openDetail(this, PagedWallpapers(beans, position), pageTag = PageTag.UNKNOWN)
              WallPaperModuleHelper.reportWallpaperClick(4,beans[position].id)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs only once scrolling settles, not on every drag or fling state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""), null, keyedTransform("")))
                    val layoutManager = findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager
                        ?: throw NullPointerException(keyedTransform(""))
                    val gridLayoutManager = layoutManager as GridLayoutManager
                    val lastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                    // The end-of-list event fires only when the final item is fully visible and
                    // the load-more module is already in End, meaning no further page will be
                    // requested.
                    if (lastCompletelyVisibleItemPosition == gridLayoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""), keyedTransform(""), keyedTransform("")))
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list_for_4k
    }


    private fun resetPage() {
        page = 1
        loadData()
    }

    override fun loadData() {
        super.loadData()
        // Both conditions are needed. A pull-to-refresh also sets page to 1, but by then
        // firstEnter is false, so the refresh header stands in for the progress bar.
        if (page == 1 && firstEnter) {
            AppManager.showProgressBar(activity = this)
            firstEnter = false
        }
        presenter.loadWallpaperList(0, pageSize, page)
    }

    /**
     * Both spinners are stopped whatever the page. Only a failed first page swaps in the empty
     * view; a failed later page keeps the items already shown. page is not incremented, so the
     * next load-more retries the same page.
     */
    override fun onLoadError(code: Int) {
        AppManager.hideProgressBar(this)
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (ignored: Exception) {
        }
        if (page == 1) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyMessageText()
            adapter.setEmptyView(view)
        }
    }

    override fun onWallPapersLoaded(datas: ArrayList<WallPaperBean>) {
        // Page 1 replaces the whole list, which also covers refresh; later pages append.
        if (page == 1) {
            AppManager.hideProgressBar(this)
            finishRefreshing()
            adapter.setList(datas)
            if (datas.size == 0) {
                val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).setText(emptyMessageText())
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(datas)
        }
        // Example with pageSize 10: if page 2 returns 10 items, loading completes and page becomes
        // 3; if it returns 7, load-more ends and page stays 2. When intentExtra matches the keyed
        // value, paging ends after whichever page just loaded.
        if (datas.size < pageSize || intentExtra == keyedTransform("")) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        }
    }

    /**
     * Any exception from finishing the refresh is swallowed, so the load callbacks always continue
     * to their adapter updates.
     */
    private fun finishRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //点赞或收藏状态变化后，同步更新列表中对应壁纸的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Only the first bean with a matching id is changed. The flags are tested in order, so a
        // collect flag wins over a like flag if both are set. Counts are adjusted locally by one
        // without any new request.
        for (bean in adapter.data as ArrayList<WallPaperBean>) {
            if (bean.id == event.wallpaperId) {
                if (event.isCollect) {
                    bean.collectNum = bean.collectNum + 1
                    bean.collectStatus = true
                } else if (event.isLike) {
                    bean.likeNum = bean.likeNum + 1
                    bean.likeStatus = true
                } else if (event.isCancelCollect) {
                    bean.collectNum = bean.collectNum - 1
                    bean.collectStatus = false
                } else if (event.isCancelLike) {
                    bean.likeNum = bean.likeNum - 1
                    bean.likeStatus = false
                }
                Tag.logDefault(keyedTransform("") + bean)
                break
            }
        }
    }
}
