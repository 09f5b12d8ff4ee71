/*
 * Shows a vertically scrolling, paged list of tag groups, each carrying its own wallpapers, with
 * pull-to-refresh and load-more. initPresenter registers the activity on EventBus and binds it as
 * the tag callback of a HomePresenter. loadData and the load-more listener request page
 * currentPage of pageSize groups, and results arrive in onTagGroupsLoaded, which replaces the list
 * on page 1 and appends otherwise. currentPage advances only after a full page, and refresh resets
 * it to 1. Like and collect events update matching wallpapers in place, and onDestroy unregisters
 * from EventBus.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotListHeaderAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.LikeCollectEvent
import unnamed.TagGroupCallback

/**
 * 热门话题 - 壁纸列表
 */
class HotSubjectWallpaperListAct : BaseActivity(), TagGroupCallback {

    /**
     * Its data list is treated as TagGroupBean items: onMessageEvent casts it that way and
     * onTagGroupsLoaded feeds it groups.
     */
    var hotSubjectAdapter = HotSubjectAdapter(this)
    private val headerAdapter = HotListHeaderAdapter()
    var homePresenter: HomePresenter? = null
    /**
     * One-based number of the next page to request; only onTagGroupsLoaded increments it and only
     * resetAndLoad sets it back to 1.
     */
    var currentPage: Int = 1
    /**
     * A response with fewer groups than this ends paging through loadMoreEnd.
     */
    var pageSize: Int = 4

    override fun getLayoutResId(): Int = R.layout.activity_wall_paper_list4_hot

    override fun initPresenter() {
        super.initPresenter()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
        // Needed for onMessageEvent to receive LikeCollectEvent; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        homePresenter = HomePresenter()
        // Makes this activity the TagGroupCallback, so onTagGroupsLoaded and onLoadFailed handle
        // the paged results.
        homePresenter?.bindTagCallback(this)
    }

    override fun initView() {
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.srl).setRefreshHeader(ClassicsHeader(this))
        hotSubjectAdapter.addHeaderView(View(this))
        val rcv = findViewById<RecyclerView>(R.id.rcvList4Tag)
        rcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcv.adapter = hotSubjectAdapter
    }

    override fun loadData() {
        super.loadData()
        // On first launch and after resetAndLoad this is page 1, so the result replaces the list.
        homePresenter?.loadPagedList(currentPage, pageSize)
    }

    private fun requestPage(act: HotSubjectWallpaperListAct) {
        act.homePresenter?.loadPagedList(act.currentPage, act.pageSize)
    }

    override fun initEvent() {
        super.initEvent()
        val act = this
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackClick(act, it) }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener { onRefresh(act, it) }
        // Requests currentPage, which the previous full page has already moved forward.
        hotSubjectAdapter.loadMoreModule.setOnLoadMoreListener { requestPage(act) }
        headerAdapter.setOnItemClickListener { adapter, view, position ->
            onTagItemClick(act, adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.rcvList4Tag).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tracks only when scrolling settles, so one drag or fling reports once, when it
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(
                        CipherFacade.keyedTransform(""),
                        EventTracker.buildProperties(
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform("")
                        )
                    )
                }
            }
        })
    }

    /**
     * MAIN thread delivery keeps the model changes and notifyDataSetChanged on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Groups whose list is null are skipped.
        for (group in hotSubjectAdapter.data as ArrayList<TagGroupBean>) {
            val wallpapers = group.list ?: continue
            for (paper in wallpapers) {
                // break stops after the first match in a group, but the same id in later groups is
                // still updated.
                if (paper.id == event.id) {
                    // Only the first true flag applies, in the order collect, like, cancel
                    // collect, cancel like; an event with both isCollect and isLike set changes
                    // only the collect state.
                    when {
                        event.isCollect -> {
                            paper.collectStatus = true
                            paper.collectNum = paper.collectNum + 1
                        }

                        event.isLike -> {
                            paper.likeStatus = true
                            paper.likeNum = paper.likeNum + 1
                        }

                        event.isCancelCollect -> {
                            paper.collectStatus = false
                            paper.collectNum = paper.collectNum - 1
                        }

                        event.isCancelLike -> {
                            paper.likeStatus = false
                            paper.likeNum = paper.likeNum - 1
                        }

                        else -> {}
                    }
                    break
                }
            }
        }
        // Redraws the whole list once after the scan, even if no wallpaper matched.
        hotSubjectAdapter.notifyDataSetChanged()
    }

    override fun onTagGroupsLoaded(groups: ArrayList<TagGroupBean>) {
        for (group in groups) {
            val wallpapers = group.list ?: continue
            // Every group with a non-null list gets one extra WallPaperBean(4) appended at its
            // end.
            wallpapers.add(WallPaperBean(4))
        }
        // Page 1 means first load or refresh: stop the refresh header and replace the list.
        if (currentPage == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
            hotSubjectAdapter.setList(insertTagPlaceholder(groups))
        } else {
            hotSubjectAdapter.addData(groups)
        }
        // insertTagPlaceholder adds to groups in place, so the size here may include the
        // placeholder: with pageSize 4, a non-VIP first page of 3 groups grows to 4, calls
        // loadMoreComplete and moves to page 2.
        if (groups.size >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            currentPage++
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(code: Int) {
        // A failure only stops the refresh header; currentPage and the load-more state stay as
        // they were.
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
    }

    override fun onTagGroupsChanged(groups: ArrayList<TagGroupBean>) {
    }

    override fun isSwipeBackEnabled(): Boolean = false

    private fun onBackClick(act: HotSubjectWallpaperListAct, view: View) {
        act.onBackPressed()
    }

    private fun onRefresh(act: HotSubjectWallpaperListAct, refreshLayout: RefreshLayout) {
        act.resetAndLoad()
    }

    private fun resetAndLoad() {
        // Resetting to 1 makes onTagGroupsLoaded replace the list instead of appending.
        currentPage = 1
        loadData()
    }

    private fun onTagItemClick(
        act: HotSubjectWallpaperListAct,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // position indexes the clicked adapter's data list directly.
        val item = adapter.data[position] as TagGroupBean
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                item.name.toString()
            )
        )
        val intent = Intent(act, WallPaperListByTagActivity::class.java)
        // The group's id and name travel to WallPaperListByTagActivity as extras.
        intent.putExtra(CipherFacade.keyedTransform(""), item.id)
        intent.putExtra(CipherFacade.keyedTransform(""), item.name)
        act.startActivity(intent)
    }

    private fun insertTagPlaceholder(groups: ArrayList<TagGroupBean>): ArrayList<TagGroupBean> {
        // VIP users and empty pages get the list back unchanged.
        if (AppManager.hasAnyVipType() || groups.size == 0) return groups
        val placeholder = TagGroupBean(1)
        // With 1 or 2 groups the placeholder is appended; from 3 groups up it goes in at index 2.
        // For example, 5 groups become 6 with the placeholder third.
        if (groups.size < 3) groups.add(placeholder) else groups.add(2, placeholder)
        return groups
    }

    private fun setupHeader() {
        val view = LayoutInflater.from(this).inflate(R.layout.header_wallpaper_list_for_hot_list, null)
        // Row direction with wrapping lets the header items flow onto further lines.
        val lm = FlexboxLayoutManager(this)
        lm.setFlexDirection(FlexDirection.ROW)
        lm.setFlexWrap(FlexWrap.WRAP)
        lm.setJustifyContent(JustifyContent.FLEX_START)
        view.findViewById<RecyclerView>(R.id.rcvListHot).layoutManager = lm
        view.findViewById<RecyclerView>(R.id.rcvListHot).adapter = headerAdapter
        hotSubjectAdapter.addHeaderView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initPresenter.
        EventBus.getDefault().unregister(this)
    }
}
