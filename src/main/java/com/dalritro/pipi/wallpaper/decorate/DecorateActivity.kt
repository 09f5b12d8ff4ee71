/*
 * Shows a paged, two-column grid of wallpapers that opens a detail screen on tap, with
 * pull-to-refresh and load-more. Each request goes to HomePresenter with pageNumber and pageSize,
 * and the list comes back through onRankingList. That method replaces or appends the rows, marks
 * ad slots through insertAds and advances pageNumber only after a full page. Like and collect
 * events from EventBus update the matching bean in place, and a scroll listener shows a
 * back-to-top button once the list has scrolled more than twice the screen height.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.getInnerAdConfig
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.DataCallback
import unnamed.DecorateView
import unnamed.LikeCollectEvent

class DecorateActivity : BaseActivity(), DecorateView {

    /**
     * Backing list given to the adapter at construction; later updates go through setList and
     * addData.
     */
    private val wallPapers: ArrayList<WallPaperBean> = arrayListOf()
    lateinit var adapter: WallPaperListAdapter
    var scrollOffset = 0
    lateinit var presenter: HomePresenter
    /**
     * One-based number of the next page to request; onRankingList moves it forward only after a
     * full page.
     */
    var pageNumber = 1
    var pageSize = 26
    var rootHeight = 0
    var itemCount = 0
    /**
     * Running position across every loaded page, used by insertAds to choose ad slots; it goes
     * back to 0 when page 1 arrives.
     */
    var adCounter = 0

    override fun getLayoutId(): Int = R.layout.activity_decorate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Only the first bean with the event's id is changed, because of the break below; an event
        // of none of the four kinds leaves the counts unchanged but is still logged.
        for (wallPaper in adapter.data) {
            if (wallPaper.id == event.wallPaperId) {
                when {
                    event.isCollect() -> {
                        wallPaper.collectNum += 1; wallPaper.collectStatus = true
                    }
                    event.isLike() -> {
                        wallPaper.likeNum += 1; wallPaper.likeStatus = true
                    }
                    event.isCancelCollect() -> {
                        wallPaper.collectNum -= 1; wallPaper.collectStatus = false
                    }
                    event.isCancelLike() -> {
                        wallPaper.likeNum -= 1; wallPaper.likeStatus = false
                    }
                }
                Tag.instance.logDefault(CipherFacade.decode("") + wallPaper)
                break
            }
        }
    }

    fun reloadData() {
        loadPage()
    }

    override fun initData() {
        super.initData()
        adapter = WallPaperListAdapter(this, wallPapers, false).apply {
            adapterMode = WallPaperListAdapter.AdapterMode.DECORATE
        }
        adapter.loadMoreModule.apply {
            setOnLoadMoreListener(DataCallback(this@DecorateActivity))
            // Load-more fires while up to pageSize (26) items remain below the visible ones, so
            // the next page is asked for early.
            preloadItemCount = pageSize
        }
        presenter = HomePresenter().apply { bindRankingCallback(this@DecorateActivity) }
        // The root view's height is known only after layout, so it is read in a posted task; until
        // then rootHeight stays 0.
        findViewById<ConstraintLayout>(R.id.rootView)?.post { measureRootHeight(this) }
    }

    override fun initViews() {
        super.initViews()
        findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setRefreshHeader(ClassicsHeader(this))
        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listHomeTab).apply {
            setLayoutManager(layoutManager)
            adapter = this@DecorateActivity.adapter
        }
    }

    override fun onRankingList(list: ArrayList<WallPaperBean>) {
        // Page 1 comes from the first load or a refresh, so the ad counters are reset and the
        // whole list is replaced rather than appended.
        if (pageNumber == 1) {
            hideRefresh()
            itemCount = 0
            adCounter = 0
            adapter.setList(insertAds(list))
            if (list.size == 0) {
                try {
                    val headerView = LayoutInflater.from(this).inflate(
                        R.layout.layout_empty_for_wallpaper_list, null
                    )
                    headerView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                        CipherFacade.decode("")
                    adapter.setEmptyView(headerView)
                } catch (ignored: Exception) {
                }
            }
        } else {
            adapter.addData(insertAds(list))
        }
        // A full page means more may follow. For example, 26 items lead to a request for page 2
        // next, while 10 items end load-more.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun showError(errorCode: Int) {
        try {
            hideRefresh()
            // pageNumber is left as it is, so the next load-more asks for the same page again.
            adapter.loadMoreModule.loadMoreComplete()
        } catch (ignored: Exception) {

        }
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setOnRefreshListener {
            resetAndLoad()
        }
        findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                // For example, with rootHeight 1200 the button appears after more than 2400 px of
                // downward scrolling and hides again on scrolling back.
                if (scrollOffset > rootHeight * 2) {
                    findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
                }
            }
        })
        findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener {
            // The jump to the top does not arrive as a negative dy, so the running offset is set
            // back to 0 by hand.
            scrollOffset = 0
            findViewById<RecyclerView>(R.id.listHomeTab).scrollToPosition(0)
            findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onWallPaperClick(adapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMore { loadPage() }
    }


    private fun onWallPaperClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on the same view within 1000 ms of the previous one are ignored.
        if (!DebouncingUtils.isValid(view, 1000L)) return
        val image = adapter.data[position] as WallPaperBean
        DecorateDetailActivity.start(this, image)
    }

    /**
     * Marks ad positions by changing the type of existing beans in place instead of adding rows.
     * With the defaults 3 and 7, the item at running position 3 gets type 1, and positions 10, 17,
     * 24 and so on get type 2. Only beans with type 0 are changed, but every bean still advances
     * adCounter.
     */
    private fun insertAds(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val adConfig = AdManager.instance.getInnerAdConfig()
        val adPerSlide = adConfig?.slideInterval ?: 7
        val adPosition = adConfig?.showInterval ?: 3
        val result = arrayListOf<WallPaperBean>()
        for (wallPaper in list) {
            if (adPosition == adCounter
                && wallPaper.type == 0
            ) {
                // 插入广告
                wallPaper.type = 1
            } else if (adCounter - adPosition > 0
                && (adCounter - adPosition) % adPerSlide == 0
                && wallPaper.type == 0
            ) {
                wallPaper.type = 2
            }
            result.add(wallPaper)
            adCounter++
            itemCount++
        }
        return result
    }

    private fun loadPage() {
        presenter.loadRankingWallpapers(pageNumber, pageSize)
    }

    private fun resetAndLoad() {
        pageNumber = 1
        loadPage()
    }

    private fun hideRefresh() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    private fun measureRootHeight(activity: DecorateActivity) {
        // A missing root view gives 0.
        rootHeight = activity.findViewById<ConstraintLayout>(R.id.rootView)?.height ?: 0
    }
}
