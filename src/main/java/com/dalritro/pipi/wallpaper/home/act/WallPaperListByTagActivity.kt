/*
 * Shows a paged two-column grid of wallpapers for one tag, under a collapsible header with the
 * tag's name, description, follower count, blurred background and follow buttons. initData reads
 * the tag id and name from the intent, builds the adapter and presenter and registers with
 * EventBus; initViews and initListeners rely on that adapter. Pull-to-refresh and load-more both
 * go through loadData, which asks HomePresenter for page pageIndex, and the presenter answers
 * through onTopicSelected or onLoadError. showWallpapers replaces the list on page 1 and appends
 * on later pages, and like or collect events from elsewhere patch the matching bean in place.
 */
package com.dalritro.pipi.wallpaper.home.act

import com.dalritro.pipi.wallpaper.home.fragment.ChangeDataAdBeanMapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.view.behavior.ContentBehavior
import com.dalritro.pipi.wallpaper.home.act.view.behavior.HeaderBehavior
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.layout_act_wall_paper_list_for_tag.*

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

import unnamed.AdRequest
import unnamed.BlurTransformation
import unnamed.CipherFacade.keyedTransform
import unnamed.Dragger
import unnamed.EventTracker
import unnamed.LikeCollectEvent
import unnamed.PagedWallpapers
import unnamed.RefreshCallback
import unnamed.TopicWallPaperCallback

/**
 * 根据壁纸标签查询出的壁纸显示页面
 */
class WallPaperListByTagActivity : BaseActivity(), TopicWallPaperCallback, RefreshCallback {

    /**
     * Tag whose wallpapers are shown, read from the intent with -1 when the extra is absent; used
     * both for loading pages and for following.
     */
    var tagId: Int = 0
    /**
     * Time of the last accepted follow click in milliseconds; 0 means none yet, which lets the
     * first click skip the 2-second throttle.
     */
    var lastClickTime: Long = 0L
    /**
     * Created in initData; any use before that throws.
     */
    lateinit var homePresenter: HomePresenter
    lateinit var wallPaperListAdapter: WallPaperListAdapter
    var tagName: String? = null
    /**
     * Makes the blocking progress bar appear only on the first page-1 load, not on later
     * pull-to-refresh reloads.
     */
    var firstLoad = true
    /**
     * Turns each page of results into the entries the adapter shows; reset on page 1 so a reload
     * starts from scratch.
     */
    private val listDataHelper = ListDataHelper()

    /**
     * Initial backing list handed to the adapter; later pages arrive through setList and addData
     * instead.
     */
    var wallpaperList = ArrayList<WallPaperBean>()
    /**
     * Next page to request, starting at 1; showWallpapers advances it after a full page and
     * resetAndReload sets it back to 1.
     */
    var pageIndex = 1    // 页码
    /**
     * Page size sent to the presenter; a page with fewer items than this ends load-more. It is
     * also used as the adapter's preload count.
     */
    var pageSize = 26    // 页shu

    /**
     * Intent extra keys that callers must use when starting this activity.
     */
    companion object {
        @JvmField
        val EXTRA_TAG_NAME = keyedTransform("")
        @JvmField
        val EXTRA_TAG_ID = keyedTransform("")
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list_for_tag
    }

    override fun initData() {
        super.initData()
        tagId = intent.getIntExtra(EXTRA_TAG_ID, -1)
        tagName = intent.getStringExtra(EXTRA_TAG_NAME)

        // Logs an analytics event for opening the page; a missing tag name is sent as the text
        // "null".
        EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""),keyedTransform(""),tagName.toString()))

        wallPaperListAdapter = WallPaperListAdapter(this, wallpaperList, true, showBottomLine = true)
        wallPaperListAdapter.setHeaderAdTag(AdTag.AD_33025)
        wallPaperListAdapter.setFooterAdTag(AdTag.AD_33018)
        // Load-more footer view that shows placeholderText.
        wallPaperListAdapter.loadMoreModule.loadMoreView = AdRequest(this, placeholderText())

        wallPaperListAdapter.loadMoreModule.preLoadNumber = pageSize
        // The presenter reports results back through this activity's TopicWallPaperCallback and
        // RefreshCallback methods.
        homePresenter = HomePresenter(this)
        homePresenter.bindTopicCallback(this)
        // Registers so that onMessageEvent receives like and collect updates; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        super.initViews()

        tvTitle.text = tagName
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this))
        listWallPaperListAct.layoutManager = GridLayoutManager(this, 2)
        listWallPaperListAct.adapter = wallPaperListAdapter

        // Pull-to-refresh starts disabled and is turned on only when the header collapses.
        setupBehaviors()
    }

    override fun initListeners() {
        super.initListeners()

        // Pull-to-refresh restarts from page 1.
        srlWallPaperList.setOnRefreshListener { resetAndReload() }
        wallPaperListAdapter.setOnItemClickListener { adapter, _, position ->
            EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""),keyedTransform(""),keyedTransform(""),tagName.toString()))
            // The detail screen gets the whole adapter list plus the tapped position, so it can
            // page through the neighbouring wallpapers.
            val list = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.launch(
                this,
                PagedWallpapers(list, position),
                pageTag = PageTag.SUBJECT_DETAIL_LIST
            )
            // Reports a stats hit of type 4 for the tapped wallpaper's id.
            WallPaperModuleHelper.reportSetStats(type = 4, id = (list[position] as WallPaperBean).id)
        }

        // Requests the current pageIndex, which showWallpapers already advanced after the previous
        // full page.
        wallPaperListAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        listWallPaperListAct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs only when scrolling stops: it logs a scroll event, then a second event if
                // the last item is fully visible and load-more has ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""),keyedTransform(""),tagName.toString()))

                    val manager = listWallPaperListAct.layoutManager as GridLayoutManager
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1 &&
                        wallPaperListAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
                    ) {
                        EventTracker.trackEvent(keyedTransform(""), EventTracker.buildProperties(keyedTransform(""), keyedTransform(""),keyedTransform(""),keyedTransform(""),tagName.toString()))
                    }
                }
            }
        })
    }

    /**
     * Runs on the main thread. Only the first bean whose id matches is changed, and only by the
     * first flag that is true, checked in the order collect, like, cancel collect, cancel like.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        val iterator = (wallPaperListAdapter.data as ArrayList<WallPaperBean>).iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next() as WallPaperBean
            if (bean.id == event.wallpaperId) {
                when {
                    event.isCollect -> {
                        bean.collectNum += 1
                        bean.collectStatus = true
                    }
                    event.isLike -> {
                        bean.likeNum += 1
                        bean.likeStatus = true
                    }
                    event.isCancelCollect -> {
                        bean.collectNum -= 1
                        bean.collectStatus = false
                    }
                    event.isCancelLike -> {
                        bean.likeNum -= 1
                        bean.likeStatus = false
                    }
                }
                Tag.logDefault(keyedTransform("") + bean)
                break
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Passes the topic's wallpapers to showWallpapers when present, then fills the header; the
     * follower text is concernCount followed by a fixed suffix.
     */
    override fun onTopicSelected(topic: TopicWallPaperBean) {
        topic.wallpaperList?.let {
            showWallpapers(it)
        }
        tvTitleName.text = topic.tagName
        follow_people.text = "${topic.concernCount}" + keyedTransform("")
        details_info.text = topic.tagDes
        updateFollowUi(topic.alreadyConcern)
        // Blurs the background with radius 25 and sampling 3; any exception while starting the
        // load is ignored.
        runOnUiThread {
            try {
                Glide.with(this)
                    .load(topic.bgImgUrl)
                    .apply(
                        RequestOptions.bitmapTransform(
                            BlurTransformation(applicationContext, 25, 3)
                        )
                    )
                    .into(paper_tag_background)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Keeps the header button and the compact title-bar button in the same state, with the e6e6e6
     * background when followed and the fae14d background otherwise.
     */
    private fun updateFollowUi(alreadyConcern: Boolean) {
        runOnUiThread {
            if (alreadyConcern) {
                detailed_follow_state.text = keyedTransform("")
                detailed_follow_state.setBackgroundResource(R.drawable.bg_e6e6e6_c16)
                simple_follow_state.text = keyedTransform("")
                simple_follow_state.setBackgroundResource(R.drawable.bg_e6e6e6_c16)
            } else {
                detailed_follow_state.text = keyedTransform("")
                detailed_follow_state.setBackgroundResource(R.drawable.bg_fae14d_c16)
                simple_follow_state.text = keyedTransform("")
                simple_follow_state.setBackgroundResource(R.drawable.bg_fae14d_c16)
            }
        }
    }

    /**
     * Derives the follow state from the detailed button's current label rather than from the
     * server reply, then repaints both buttons.
     */
    override fun notifyChanged() {
        val isUnfollow = keyedTransform("") != detailed_follow_state.text
        updateFollowUi(isUnfollow)
    }

    /** 关注 */
    @Throws(JSONException::class)
    fun concernClickEvent(v: View) {
        // 防止重复请求
        if (System.currentTimeMillis() - lastClickTime < 2000 && lastClickTime > 0) {
            Toast.makeText(this, keyedTransform(""), Toast.LENGTH_SHORT).show()
            return
        }
        lastClickTime = System.currentTimeMillis()

        // Sends action code 2 when the detailed button's label matches the fixed label, and 1
        // otherwise.
        homePresenter.followTag(tagId, if (keyedTransform("") == detailed_follow_state.text) 2 else 1)
    }

    override fun loadData() {
        super.loadData()
        // firstLoad is cleared here and never set again, so refreshes rely on the refresh header
        // instead of the progress bar.
        if (pageIndex == 1 && firstLoad) {
            AppManager.showProgressBar(activity = this)
            firstLoad = false
        }
        // The trailing 0 is passed to the presenter unchanged.
        homePresenter.loadTopicWallpapers(tagId, pageIndex, pageSize, 0)
    }

    /**
     * Stops the refresh and load-more spinners, ignoring exceptions. On page 1 it also hides the
     * progress bar and shows the empty view; on later pages pageIndex is unchanged, so the next
     * load-more asks for the same page again.
     */
    override fun onLoadError(code: Int) {
        try {
            finishRefreshSafely()
            wallPaperListAdapter.loadMoreModule.loadMoreComplete()
        } catch (_: Exception) {
        }
        if (pageIndex == 1) {
            AppManager.hideProgressBar(this)
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmptyForWallpaperList.text = emptyListText()
            wallPaperListAdapter.setEmptyView(emptyView)
        }
    }

    /**
     * For example, with pageSize 26, a full page of 26 moves pageIndex from 1 to 2, while a page
     * of 10 calls loadMoreEnd and leaves pageIndex as it was.
     */
    fun showWallpapers(result: ArrayList<WallPaperBean>) {
        if (this.pageIndex == 1) {
            AppManager.hideProgressBar(this)
            finishRefreshSafely()
            // Reset before building, so page 1 never keeps entries from an earlier load.
            listDataHelper.reset()
            val mergeList = listDataHelper.buildList(result) { item, type ->
                ChangeDataAdBeanMapper(type)
            }

            this.wallPaperListAdapter.setList(mergeList)

            // The empty view shows only when the merged first page has no entries.
            if (mergeList.size == 0) {
                val emptyView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyForWallpaperList.text = emptyListText()
                this.wallPaperListAdapter.setEmptyView(emptyView)
            }

        } else {
            val appendList = listDataHelper.buildList(result) { item, type ->
                ChangeDataAdBeanMapper(type)
            }
            this.wallPaperListAdapter.addData(appendList)
        }


        // Compares the raw result size, not the merged list, which may hold extra entries.
        if (result.size >= pageSize) {
            wallPaperListAdapter.loadMoreModule.loadMoreComplete()
            pageIndex++
        } else {
            this.wallPaperListAdapter.loadMoreModule.loadMoreEnd()
        }

    }

    /**
     * Leaves firstLoad alone, so a refresh shows no blocking progress bar.
     */
    private fun resetAndReload() {
        this.pageIndex = 1
        loadData()
    }

    private fun finishRefreshSafely() {
        try {
            srlWallPaperList.finishRefresh()
        } catch (_: Exception) {
        }
    }

    private fun setupBehaviors() {
        srlWallPaperList.setEnableRefresh(false)
        val headerBehavior =
            (findViewById<FrameLayout>(R.id.details_head).layoutParams as CoordinatorLayout.LayoutParams).behavior as HeaderBehavior
        val contentBehavior =
            (findViewById<LinearLayout>(R.id.behavior_content).layoutParams as CoordinatorLayout.LayoutParams).behavior as ContentBehavior
        // The header can scroll up by at most 192dp, given as a negative minimum offset, and the
        // content treats 80dp as its collapsed offset below the header.
        headerBehavior.setMinOffset(-(applicationContext.resources.getDimension(R.dimen.pipi_dp_192)).toInt())
        headerBehavior.setScrollEnabled(true)
        contentBehavior.setHeaderViewId(R.id.details_head)
        contentBehavior.collapsedOffset = resources.getDimension(R.dimen.pipi_dp_80).toInt()

        // Collapsing hides the compact title and follow button and enables refresh; expanding
        // shows them and disables refresh.
        headerBehavior.setListener(object : HeaderBehavior.Listener {

            override fun onExpand() {
                tvTitle.visibility = View.VISIBLE
                simple_follow_state.visibility = View.VISIBLE
                srlWallPaperList.setEnableRefresh(false)
            }

            override fun onCollapse() {
                simple_title.setBackgroundColor(0x00000000)
                tvTitle.visibility = View.GONE
                simple_follow_state.visibility = View.GONE
                srlWallPaperList.setEnableRefresh(true)
            }

            // While the header is not closed, the compact title stays transparent and hidden.
            override fun onScroll(isClosed: Boolean, newState: Int, oldState: Int) {
                if (isClosed.not()) {
                    simple_title.setBackgroundColor(0x00000000)
                    tvTitle.visibility = View.GONE
                    simple_follow_state.visibility = View.GONE
                }
            }

        })
        headerBehavior.setDragCallback(object : Dragger.DragCallback {
            override fun onExpand() {
            }

            override fun onReset() {
            }

            override fun onCollapse() {
            }

            // A header fling with negative velocityY scrolls the list by the speed's magnitude in
            // pixels; for example, -1500 scrolls 1500 px.
            override fun onFling(x: View, y: View?, velocityX: Float, velocityY: Float) {
                if (velocityY < 0) {
                    listWallPaperListAct.smoothScrollBy(0, abs(velocityY).toInt(), AccelerateDecelerateInterpolator())
                }
            }
        })
    }

    /**
     * Text shown by the load-more footer.
     */
    private fun placeholderText(): String {
        return keyedTransform("")
    }

    /**
     * Text placed in the empty-list view by both onLoadError and showWallpapers.
     */
    private fun emptyListText(): String {
        return keyedTransform("")
    }
}
