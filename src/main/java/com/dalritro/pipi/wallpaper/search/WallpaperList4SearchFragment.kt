/*
 * Shows wallpaper search results for a keyword in a two-column paged grid and keeps like and
 * collect counts in step with app-wide events. A caller sets fromType with withFromType and then
 * calls search, which resets page to 1 and asks SearchRepository for that page. Results come back
 * through onSearchResult or onLoadFailed. The first page replaces the list and posts a SearchEvent
 * saying whether anything was found, while later pages are appended. keyword and page are shared
 * by search, loadData and these callbacks. The EventBus registration made in onCreateData is
 * removed in onDestroy.
 */
package com.dalritro.pipi.wallpaper.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.handleAdType
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.LikeCollectEvent
import unnamed.PagedWallpapers
import unnamed.SearchEvent
import unnamed.SearchRepository
import unnamed.WallPaperCallback

class WallpaperList4SearchFragment : BaseFragment(), WallPaperCallback {
    var presenter: SearchRepository? = null
    var adapter: WallPaperListAdapter? = null
    var keyword: String = ""
    var dataHelper: ListDataHelper = ListDataHelper()
    var wallpapers: ArrayList<WallPaperBean> = ArrayList()
    /**
     * One-based page to request next: search sets it to 1, and onSearchResult advances it only
     * after a full page arrives.
     */
    var page = 1
    /**
     * Serves as the request size, the full-page threshold in onSearchResult and the load-more
     * preload distance.
     */
    private var pageSize = 10
    /**
     * Passed to the repository, the adapter, the detail screen and each SearchEvent; it must be
     * set before onCreateData because the adapter receives it at construction.
     */
    var fromType = 0

    companion object {

        private fun onItemClick(fragment: WallpaperList4SearchFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast assumes the adapter holds an ArrayList of WallPaperBean; the whole list
            // plus the tapped position is passed so the detail screen can start at that item.
            val list = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.launch(
                context = fragment.requireContext(),
                data = PagedWallpapers(list, position),
                pageTag = PageTag.SEARCH,
                type = fragment.fromType
            )
            WallPaperModuleHelper.reportSetStats(type = 4, id = list[position].id)
        }

        /**
         * Load-more reuses loadData, which requests whatever page currently holds.
         */
        private fun onLoadMore(fragment: WallpaperList4SearchFragment) {
            fragment.loadData()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_search_result
    }

    override fun onCreateData() {
        super.onCreateData()
        presenter = SearchRepository()
        presenter?.bindView(this)
        adapter = WallPaperListAdapter(requireActivity(), wallpapers, true, fromType)
        adapter?.setHeaderAdTag(AdTag.AD_33024)
        adapter?.setFooterAdTag(AdTag.AD_33016)
        adapter?.loadMoreModule?.loadMoreView = AdRequest(
            requireContext(),
            CipherFacade.keyedTransform("")
        )
        // Load-more is requested once the user scrolls within pageSize items of the end, not only
        // at the bottom.
        adapter?.loadMoreModule?.preLoadNumber = pageSize
        // Registered here so onMessageEvent receives LikeCollectEvent; it stays registered until
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        adapter?.setOnItemClickListener { clickedAdapter, view, position ->
            onItemClick(
                this,
                clickedAdapter,
                view,
                position
            )
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener { onLoadMore(this) }
    }

    override fun loadData() {
        super.loadData()
        // With an empty keyword nothing is requested, so a load-more before the first search does
        // nothing.
        if (!TextUtils.isEmpty(keyword)) {
            presenter?.requestWallPapers(keyword, page, pageSize, fromType)
        }
    }

    override fun onSearchResult(list: ArrayList<WallPaperBean>, message: String) {
        // Page 1 means a fresh search, so the grid scrolls to the top and its contents are
        // replaced rather than extended.
        if (page == 1) {
            requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).scrollToPosition(0)
            // The helper is reset before building so the new result list does not continue from
            // the previous search's state.
            dataHelper.reset()
            adapter?.setList(dataHelper.buildList(list) { bean, type ->
                dataHelper.handleAdType(bean,
                    type)
            })
            // An empty first page shows the empty layout and reports a search with no hits.
            if (list.size == 0) {
                val emptyView =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(emptyView)
                EventBus.getDefault().post(SearchEvent(fromType, false))
            } else {
                EventBus.getDefault().post(SearchEvent(fromType, true))
            }
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(if (list.size == 0) "" else ""),
                    CipherFacade.keyedTransform(if (fromType == 0) "" else "")
                )
            )
        } else {
            adapter?.addData(dataHelper.buildList(list) { bean, type ->
                dataHelper.handleAdType(bean,
                    type)
            })
        }
        // A full page means more may exist. For example, with pageSize 10, ten results finish this
        // load and move page to 2, while seven results end load-more and leave page unchanged.
        if (list.size >= pageSize) {
            adapter?.loadMoreModule?.loadMoreComplete()
            page++
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    override fun onLoadFailed(code: Int) {
        try {
            // Completing the load, not ending it, lets load-more fire again, and because page is
            // unchanged, the retry asks for the same page.
            adapter?.loadMoreModule?.loadMoreComplete()
            // Only a failed first page replaces the grid with the empty layout and posts a failed
            // SearchEvent.
            if (page == 1) {
                val emptyView =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(emptyView)
                EventBus.getDefault().post(SearchEvent(fromType, false))
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A new keyword always restarts from page 1, which makes onSearchResult replace the list.
     */
    fun search(key: String) {
        keyword = key
        page = 1
        loadData()
    }

    /**
     * Returns the fragment so creation and setup can be chained.
     */
    fun withFromType(type: Int): WallpaperList4SearchFragment {
        fromType = type
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Scans the displayed rows for the event's id, adjusts that bean's counter and status,
        // then refreshes just that row.
        val list = adapter?.data as ArrayList<WallPaperBean>
        // Stays -1 when no displayed wallpaper has the event's id.
        var index = -1
        for (i in 0 until list.size) {
            val wallPaperBean = list[i]
            if (wallPaperBean.id != event.id()) {
                continue
            }

            //收藏
            if (event.isCollect()) {
                wallPaperBean.collectNum++
                wallPaperBean.collectStatus = true
            }

            //点赞
            else if (event.isLike()) {
                wallPaperBean.likeNum++
                wallPaperBean.likeStatus = true
            }

            //取消收藏
            else if (event.isUncollect()) {
                wallPaperBean.collectNum--
                wallPaperBean.collectStatus = false
            }

            //取消点赞
            else if (event.isUnlike()) {
                wallPaperBean.likeNum--
                wallPaperBean.likeStatus = false
            }

            Tag.instanceTag(CipherFacade.keyedTransform("") + wallPaperBean)
            index = i
            // Stops at the first match; duplicate ids further down the list are not updated.
            break
        }
        // Redraws the changed row so its counts and status match the bean.
        adapter?.notifyItemChanged(index)
    }
}
