/*
 * Shows the user's already-set gravity wallpapers in a two-column grid with pull-to-refresh and
 * paged load-more. loadData asks MinePresenter for page pageIndex of size pageSize, and the
 * presenter answers through onDataLoaded or onLoadFailed. Those callbacks replace or append the
 * adapter data, show an empty view on a blank first page, and advance pageIndex only when a full
 * page arrives. listAdapter is lateinit, so initView has to run before setupViews, bindListeners
 * or any LikeCollectEvent touches it. Views are looked up through a per-id cache that is cleared
 * in onDestroyView.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.adapter.GravityWallpaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.LikeCollectEvent
import unnamed.MineHasSetView
import unnamed.MinePresenter

/**
 * 描述：已设置的重力动态壁纸列表显示页面
 */
class HasSetGravityWallpaperFragment : BaseFragment(), MineHasSetView {

    /**
     * Holds views found by findViewById, keyed by resource id, so each id is searched in the
     * hierarchy once per view lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()
    @get:JvmName("minePresenterValue")
    private val minePresenter by lazy { MinePresenter(this) }
    var wallPaperList: ArrayList<WallPaperBean> = ArrayList()
    /**
     * Page to request next, starting at 1. A refresh resets it to 1, and it grows only after a
     * full page is received.
     */
    var pageIndex = 1
    /**
     * Used as the request size, as the preload distance, and as the full-page test that decides
     * whether more pages exist.
     */
    private var pageSize: Int = 10
    lateinit var listAdapter: GravityWallpaperListAdapter

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Only the first item whose id matches the event is changed, because the return inside the
        // inline forEach exits the whole handler.
        val beanList = listAdapter.data as ArrayList<WallPaperBean>
        beanList.forEach { item ->
            if (item.id == event.getWallpaperId()) {
                // One branch applies per event, checked in the order collect, like, cancel
                // collect, cancel like. The counter moves by one and the status flag follows it.
                if (event.isCollect()) {
                    item.collectNum++
                    item.collectStatus = true
                } else if (event.isLike()) {
                    item.likeNum++
                    item.likeStatus = true
                } else if (event.isCancelCollect()) {
                    item.collectNum--
                    item.collectStatus = false
                } else if (event.isCancelLike()) {
                    item.likeNum--
                    item.likeStatus = false
                }
                Tag.log(CipherFacade.keyedTransform("") + item)
                return
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_has_set_wallpaper
    }

    override fun initView() {
        super.initView()
        listAdapter = GravityWallpaperListAdapter()
        // Load-more is triggered once the list scrolls within pageSize items of its end.
        listAdapter.loadMoreModule.loadMoreView = AdRequest(requireContext(), getCategoryKey())
        listAdapter.loadMoreModule.preLoadNumber = pageSize
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    private fun getCategoryKey(): String {
        return CipherFacade.keyedTransform("")
    }

    override fun loadData() {
        super.loadData()
        getMinePresenter().requestHasSetGravityList(pageIndex, pageSize)
    }

    private fun getMinePresenter(): MinePresenter {
        return minePresenter
    }

    /**
     * Any exception, such as the refresh layout not being found, is swallowed, so callers may
     * invoke this when the view is gone.
     */
    fun finishRefresh() {
        try {
            (findViewById(R.id.srlWallPaperList) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun setupViews() {
        super.setupViews()
        (findViewById(R.id.srlWallPaperList) as SmartRefreshLayout).setRefreshHeader(
            ClassicsHeader(
                requireContext()
            )
        )
        (findViewById(R.id.rcvWallpaperListFrag) as RecyclerView).layoutManager = GridLayoutManager(
            requireContext(), 2
        )
        (findViewById(R.id.rcvWallpaperListFrag) as RecyclerView).adapter = listAdapter
    }

    override fun bindListeners() {
        super.bindListeners()
        (findViewById(R.id.srlWallPaperList) as SmartRefreshLayout).setOnRefreshListener {
            // A refresh restarts from the first page, so onDataLoaded replaces the list instead of
            // appending to it.
            pageIndex = 1
            loadData()
        }
        listAdapter.setOnItemClickListener { adapter, _, position ->
            // 执行点击事件
            val context = requireContext()
            val beanList = GravityBeanList()
            beanList.position = position
            // Hands GravityPreviewActivity the adapter's whole list together with the tapped
            // position.
            beanList.listData = adapter.data as ArrayList<GravityBean>
            GravityPreviewActivity.start(context, beanList)
        }
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onLoadFailed(状态: Int) {
        try {
            // 加载数据失败
            finishRefresh()
            listAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        // The empty view is set only when the first page fails, so a failed later page keeps the
        // rows already shown. The context check skips inflating while the fragment is detached.
        if (pageIndex == 1 && context != null) {
            val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                .setText(getEmptyMessage())
            listAdapter.setEmptyView(emptyView)
        }
    }

    override fun onDataLoaded(list: ArrayList<GravityBean>) {

        if (pageIndex == 1) {
            // 第一页数据
            finishRefresh()
            listAdapter.setList(list)

            if (list.size == 0 && context != null) {
                // 第一页数据为空显示空页面
                val emptyView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .setText(getEmptyMessage())
                listAdapter.setEmptyView(emptyView)
            }
        } else {
            // 不是第一页
            listAdapter.addData(list)
        }

        // A full page means more may exist. For example, 10 items with pageSize 10 advance
        // pageIndex to the next page, while 7 items end paging and show the no-more footer.
        if (list.size >= pageSize) {
            listAdapter.loadMoreModule.loadMoreComplete()
            pageIndex += 1
        } else {
            listAdapter.loadMoreModule.loadMoreEnd()
        }

    }

    private fun getEmptyMessage(): String {
        return CipherFacade.keyedTransform("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * If the fragment has no view or the id is absent, the return exits before getOrPut stores
     * anything, so null results are never cached.
     */
    override fun findViewById(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }
}
