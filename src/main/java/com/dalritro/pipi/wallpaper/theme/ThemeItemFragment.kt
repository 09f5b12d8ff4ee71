/*
 * Shows one tab's themes as a paged two-column grid and opens the detail screen when a theme is
 * tapped. loadData asks the presenter for the current page using the tab's code, and the presenter
 * replies through execThemeListData. That method replaces the list on page 1, appends on later
 * pages, and then moves page forward. Pull-to-refresh and the adapter's load-more callback both go
 * back through loadData, so page is shared between each request and its response. Scroll stops and
 * item taps are also sent to EventTracker.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.guide.ThemeListHintDialog
import kotlinx.android.synthetic.main.fragment_theme_item.*
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ListScrollHelper
import unnamed.PopupStats
import unnamed.ThemeItemView
import unnamed.ThemePresenter

class ThemeItemFragment : BaseFragment(), ThemeItemView {

    var tabBean: ThemeTabBean? = null
    /**
     * 1-based index of the next page to request; execThemeListData increments it.
     */
    var page: Int = 1
    /**
     * Threshold for deciding whether more pages may exist; it is not the size passed to
     * loadThemes.
     */
    var pageSize: Int = 10
    val dataHelper = ListDataHelper()
    private var adapter = ThemeListAdapter()
    /**
     * Built on first use, which also attaches this fragment as its view.
     */
    private val presenter by lazy { ThemePresenter().attachView(this) }

    /**
     * Resets paging so the response replaces the list instead of appending to it.
     */
    private fun resetAndLoad() {
        page = 1
        loadData()
    }

    /**
     * 列表有数据且需要提示时显示引导弹窗
     */
    fun showHintDialog() {
        // The dialog is built from the first list item, so it is skipped while the list is empty.
        if (adapter.data.size > 0 && PopupStats.isHintNeeded()) {
            DialogBuilder.Builder(requireActivity())
                .setCancelable(false)
                .setDialog(
                    ThemeListHintDialog(
                        requireContext(),
                        adapter.data[0]
                    )
                ).show()
        }
    }

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun execThemeListData(list: ArrayList<ThemeBean>) {
        if (page == 1) {
            finishRefresh()
            dataHelper.reset()
            // Every entry the helper inserts is built from type.ordinal + 1; for example, ordinal
            // 0 gives ThemeBean(1).
            val newListData = dataHelper.buildList(list) { _, type -> ThemeBean(type.ordinal + 1) }
            adapter.setNewData(newListData)
            // The empty view needs an attached context to inflate, so it is skipped once the
            // fragment is detached.
            if (newListData.size == 0 && context != null) {
                adapter.setEmptyView(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_empty_for_wallpaper_list,
                        null
                    )
                )
            }
        } else {
            adapter.addData(dataHelper.buildList(list) { _, type -> ThemeBean(type.ordinal + 1) })
        }
        // With pageSize 10, a response of 20 items completes loading and advances page from 1 to
        // 2; 7 items ends load-more for good.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun finishRefresh() {
        // Any exception is ignored, which covers a response that arrives after the refresh layout
        // is gone.
        try {
            srlTheme.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onTabSelected(position: Int) {
    }

    override fun loadData() {
        super.loadData()
        // Nothing is requested unless both the tab and its code are set, and a refresh never
        // finishes in that case.
        tabBean?.let { bean ->
            bean.code?.let {
                presenter.loadThemes(page, 20, it)
            }
        }
    }

    override fun initView() {
        super.initView()
        // When the app style is on, the root background is cleared so whatever is behind it shows
        // through.
        if (AppManager.isAppStyleEnabled()) {
            csl_root.setBackground(null)
        }
        srlTheme.setRefreshHeader(
            ClassicsHeader(
                requireContext()
            )
        )
        rcvThemeList.layoutManager =
            GridLayoutManager(requireContext(), 2)
        rcvThemeList.adapter = adapter
    }

    override fun initViewEvent() {
        super.initViewEvent()
        srlTheme.setOnRefreshListener { resetAndLoad() }
        ListScrollHelper.attach(rcvThemeList)
        rcvThemeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The event is recorded only when scrolling comes to rest, not on every scroll
                // step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode("")
                        )
                    )
                }
            }
        })
    }

    override fun initAdapterEvent() {
        super.initAdapterEvent()
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as ThemeBean
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    bean.id.toString()
                )
            )
            // Only itemType 0 opens the detail screen; other item types are tracked but do nothing
            // else.
            when (bean.itemType) {
                0 -> {
                    val intent = Intent(requireContext(), ThemeDetailAct::class.java)
                    intent.putExtra(ThemeDetailAct.themeIdExtraKey, bean.id.toString())
                    startActivity(intent)
                }
            }
        }
        // Requests the page that the last full response advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_item
    }

}
