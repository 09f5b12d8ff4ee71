/*
 * Shows avatars for one category in a paged three-column grid, loaded through HomePresenter, and
 * opens a download dialog when an item is tapped. Pull-to-refresh resets the page counter to 1 and
 * fetches again. Load-more fetches the current page counter, and the success callback in fetchData
 * either replaces or appends items and decides whether more pages remain. avatarPresenter is
 * attached in onCreateView and detached in onDestroyView, and while attached it can push a radius
 * mode in through updateProgress. Scroll stops are tracked, with an extra event when the user
 * reaches the bottom after the last page.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadDialog
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.getName
import unnamed.getCode
import unnamed.setBean
import unnamed.setActionType
import unnamed.setBeanType
import unnamed.AvatarListPresenter
import unnamed.AvatarListView
import unnamed.CipherFacade
import unnamed.EventTracker

class AvatarListFragment : BaseFragment(), AvatarListView {

    private val homePresenter = HomePresenter()
    private val adapter = AvatarListAdapter()
    /**
     * Next page to request, starting at 1; it advances only after a full page arrives.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Must be set before loading, because fetchData returns at once while it is null; its name
     * also tags every tracked event here.
     */
    var category: CategoryBean? = null

    /**
     * Optional; when null, attaching, detaching, the initial radius mode and the download callback
     * are all skipped.
     */
    var avatarPresenter: AvatarListPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized_list
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlAvatar).setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rvAvatar).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvAvatar).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvAvatar).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires each time scrolling comes to rest, whatever the position.
                    EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.property(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), category?.getName() ?: ""))
                    // 判断当前滑动的位置是否等于列表总数据-1 && 获取下拉加载的状态是 LoadMoreStatus.End
                    val layoutManager = requireView().findViewById<RecyclerView>(R.id.rvAvatar).layoutManager
                    val linearLayoutManager = layoutManager as GridLayoutManager
                    // True only when the last item is fully visible and load-more has already
                    // ended, meaning the user hit the true bottom of the list.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End){
                        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.property(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), category?.getName() ?: ""))
                    }
                }
            }
        })
        // Initial radius mode from the presenter, or 0 when there is no presenter.
        adapter.setRadiusMode(avatarPresenter?.getRadiusMode() ?: 0)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlAvatar).setOnRefreshListener { reloadData() }
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Requests `page` as it stands, which the previous full result already advanced.
        adapter.loadMoreModule.setOnLoadMoreListener { fetchData() }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps on items that are not AvatarBean do nothing.
        val bean = adapter.getItem(position) as? AvatarBean ?: return
        val eventHelper = EventHelper().apply {
            setBean(bean)
            setActionType(14)
            setBeanType(CipherFacade.decrypt(""))
            fromPage = CipherFacade.decrypt("")
            objectId = category?.getName() ?: ""
        }
        // The dialog uses the adapter's current radius mode; the trailing block runs on download
        // and hands the same EventHelper to the presenter.
        AvatarDownloadDialog.show(requireContext(), bean, eventHelper, this.adapter.getRadiusMode()) {
            avatarPresenter?.onAvatarDownloaded(requireActivity(), bean, eventHelper)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tag.logWithTag(CipherFacade.decrypt(""))
        // Registers this fragment as the presenter's view before the layout is inflated.
        avatarPresenter?.attachView(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Tag.logWithTag(CipherFacade.decrypt(""))
        avatarPresenter?.detachView(this)
    }

    /**
     * The progress value is used directly as the adapter's radius mode.
     */
    override fun updateProgress(progress: Int) {
        adapter.setRadiusMode(progress)
    }

    override fun reportExposure() {
        super.reportExposure()
        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.property(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""), category?.getName() ?: ""))
    }

    override fun reloadData() {
        super.reloadData()
        // Resetting to 1 makes the next result replace the list instead of appending.
        page = 1
        fetchData()
    }

    private fun fetchData() {
        val category = category ?: return
        homePresenter.fetchPagedList(page, pageSize, CipherFacade.decrypt(""), category.getCode() ?: "", {

        }, { result ->
            val list = arrayListOf<AvatarBean>()
            // Entries of other types are dropped, so the size check below counts avatars only.
            list.addAll(result.filterIsInstance<AvatarBean>())
            // Page 1 is the first load or a refresh: stop the refresh animation and replace the
            // items; later pages are appended.
            if (page == 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlAvatar).finishRefresh()
                adapter.setList(list)
            } else {
                adapter.addData(list)
            }
            // With pageSize 10, a result of 10 items completes load-more and moves page to 2,
            // while 7 items ends load-more and leaves page unchanged.
            if (list.size >= pageSize) {
                adapter.loadMoreModule.loadMoreComplete()
                page++
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        })
    }
}
