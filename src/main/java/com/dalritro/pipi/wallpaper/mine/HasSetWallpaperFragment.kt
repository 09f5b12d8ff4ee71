/*
 * Shows a paged two-column grid of wallpapers for one wallpaper type and keeps its like and
 * collect counts in step with app-wide events. onInitView builds the adapter and registers with
 * EventBus; onInitViews and bindListeners then use that adapter, since the lateinit adapter must
 * exist before they run. Pull-to-refresh and load-more both go through loadData, which asks
 * MinePresenter for page pageIndex. Results come back through onDataLoaded, which replaces the
 * list on page 1 and appends on later pages; onLoadFailed handles errors. LikeCollectEvent edits
 * the matching bean in place.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.LikeCollectEvent
import unnamed.MineListView
import unnamed.MinePresenter
import unnamed.PagedWallpapers
import com.scwang.smartrefresh.layout.api.RefreshLayout

class HasSetWallpaperFragment : BaseFragment(), MineListView {

    /**
     * Created in onInitView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WallPaperListAdapter
    private val minePresenter: MinePresenter by lazy { MinePresenter(this) }

    /**
     * Read from the arguments Bundle on every access; it is 0 when there are no arguments or no
     * "wallpaperType" key.
     */
    val wallpaperType: Int
        get() = arguments?.getInt("wallpaperType") ?: 0
    var wallPaperList = arrayListOf<WallPaperBean>()
    /**
     * The next page to request, counted from 1. Refresh resets it to 1, and it only goes up after
     * a full page arrives.
     */
    var pageIndex = 1
    /**
     * Used both as the request size and as the load-more preload distance.
     */
    private var pageSize = 10


    override fun onInitViews() {
        super.onInitViews()

        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setRefreshHeader(ClassicsHeader(requireContext()))

        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)

        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun onInitView() {
        super.onInitView()

        adapter = WallPaperListAdapter(
            requireActivity(),
            wallPaperList,
            false,
            wallpaperType
        )
        // The load-more footer is an AdRequest built from getAdPlacement().
        adapter.loadMoreModule
            .loadMoreView = AdRequest(
                    requireContext(), getAdPlacement()
                )
        // Load-more fires when the list is scrolled to within pageSize items of its end, so the
        // next page is asked for early.
        adapter.loadMoreModule
            .preLoadNumber = pageSize
        // Paired with the unregister in onDestroy, so events arrive for the whole life of the
        // fragment, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: LikeCollectEvent) {
        // Works on the adapter's own list, so the change lands in the very beans that are shown.
        val adapterData = adapter.data as ArrayList<WallPaperBean>
        for (i in adapterData.indices) {
            // Only the first bean with the event's id is changed, because the loop breaks after
            // it.
            if (adapterData[i].id == event.getWallpaperId()) {
                // Checks run in the order collect, like, cancel collect, cancel like, and the
                // first true one wins. For example, a like on a bean with likeNum 5 sets it to 6
                // and likeStatus to true.
                if (event.isCollect()) {
                    adapterData[i].collectNum = adapterData[i].collectNum + 1
                    adapterData[i].collectStatus = true
                } else if (event.isLike()) {
                    adapterData[i].likeNum = adapterData[i].likeNum + 1
                    adapterData[i].likeStatus = true
                } else if (event.isCancelCollect()) {
                    adapterData[i].collectNum = adapterData[i].collectNum - 1
                    adapterData[i].collectStatus = false
                } else if (event.isCancelLike()) {
                    adapterData[i].likeNum = adapterData[i].likeNum - 1
                    adapterData[i].likeStatus = false
                }
                Tag.logWithTag(CipherFacade.keyedTransform("") + adapterData[i])
                break
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun bindListeners() {
        super.bindListeners()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            onRefresh(it)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        adapter.loadMoreModule.
        setOnLoadMoreListener({
            reloadData()
        })

    }

    /**
     * Pull-to-refresh always restarts from page 1, whatever was loaded before.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        resetPage()
    }

    /**
     * 重置页数，让界面重新从第一页开始加载数据
     */
    private fun resetPage() {
        pageIndex = 1
        loadData()
    }

    private fun getAdPlacement(): String {
        return CipherFacade.keyedTransform("")
    }

    private fun getEmptyText(): String {
        return CipherFacade.keyedTransform("")
    }

    /**
     * Sends the current pageIndex; the presenter answers through onDataLoaded or onLoadFailed.
     */
    override fun loadData() {
        super.loadData()
        minePresenter.requestWallpaperList(pageIndex, pageSize, wallpaperType)
    }

    /**
     * Load-more path. pageIndex was already advanced in onDataLoaded, so this fetches the
     * following page.
     */
    override fun reloadData() {
        loadData()
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The whole loaded list and the tapped position go to the detail screen, so it can page
        // through the same items.
        val mAdapterData = adapter.data as ArrayList<WallPaperBean>
        DetailPresenter.
        launch(requireContext(), PagedWallpapers(mAdapterData, position), pageTag = PageTag.MINE, type = wallpaperType)
        WallPaperModuleHelper.reportSetStats(
            4,
            mAdapterData[position].id
        )
    }

    override fun onDataLoaded(result: ArrayList<WallPaperBean>) {
        // Page 1 replaces the list and ends the refresh spinner; later pages are appended.
        if (pageIndex == 1) {
            finishRefresh()
            adapter.setList(result)

            // The placeholder is only set when the first page is empty and the fragment is still
            // attached to a context.
            if (result.size == 0 && context != null) {
                val emptyView =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView
                    .findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                    .text = getEmptyText()
                adapter.setEmptyView(emptyView!!)
            }
        } else {
            adapter.addData(result)
        }
        //请求多少条，后台返回多少条数据代表还可以加载
        if (result.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            //成功获取更多数据
            pageIndex++
        } else {
            adapter.loadMoreModule
                .loadMoreEnd()
        }
    }

    /**
     * pageIndex is not changed, so the next load-more or refresh asks for the same page again. The
     * placeholder is only shown when the first page fails.
     */
    override fun onLoadFailed(code: Int) {
        try {
            finishRefresh()
            adapter.loadMoreModule
                .loadMoreComplete()
        } catch (e: Exception) {
        }
        if (pageIndex == 1 && context != null) {
            val emptyView =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.layout_empty_for_wallpaper_list,
                    null
                )
            emptyView
                .findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                .text = getEmptyText()
            adapter.setEmptyView(emptyView!!)
        }
    }

    /**
     * Exceptions are swallowed, which includes the IllegalStateException from requireView when no
     * view exists.
     */
    fun finishRefresh() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)?.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_has_set_wallpaper
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Builder-style setter that returns this for chaining. Call it before the fragment is added,
     * because Android refuses new arguments once fragment state is saved.
     */
    fun withWallpaperType(wallpaperType: Int): HasSetWallpaperFragment {
        arguments = Bundle().apply { putInt("wallpaperType", wallpaperType) }
        return this
    }
}
