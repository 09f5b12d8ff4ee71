/*
 * Shows a paged list of subject groups with pull-to-refresh and load-more, feeding it from
 * MinePresenter through the SubjectView callbacks. A refresh resets page to 1 and a load-more
 * request reuses the current page; both go through loadSubjects to the presenter. The presenter
 * answers with onSubjectsLoaded or onLoadError, which decide whether the adapter is replaced or
 * appended to and whether page advances, so page is the state shared between requests and replies.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_my_attention_subject.*
import unnamed.CipherFacade
import unnamed.LoadMoreFooterView
import unnamed.MinePresenter
import unnamed.SubjectView

class MyAttentionSubjectAct : BaseActivity(), SubjectView {

    /**
     * Next page to request: reset to 1 by refreshFromStart and advanced only after a full page
     * arrives.
     */
    var page = 1
    /**
     * A reply with at least this many groups counts as a full page, so more may follow.
     */
    var pageSize = 4
    private val presenter: MinePresenter by lazy { MinePresenter(this) }
    private val hotSubjectAdapter: HotSubjectAdapter by lazy { HotSubjectAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_my_attention_subject

    override fun initData() {
        super.initData()
    }

    override fun initEvent() {
        super.initEvent()
        imgBack.setOnClickListener {
            finish()
        }
        srl.setOnRefreshListener {
            refreshFromStart()
        }
        // Requests the current page, which the previous full reply has already advanced.
        hotSubjectAdapter.loadMoreModule.setOnLoadMoreListener {
            loadSubjects()
        }
    }

    override fun initView() {
        super.initView()
        srl.setRefreshHeader(ClassicsHeader(this))
        rcvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcvList.adapter = hotSubjectAdapter
        hotSubjectAdapter.loadMoreModule.loadMoreView = LoadMoreFooterView(this, CipherFacade.decode(""))
    }

    private fun finishRefreshing() {
        srl?.finishRefresh()
    }

    private fun refreshFromStart() {
        page = 1
        loadSubjects()
    }

    override fun loadSubjects() {
        super.loadSubjects()
        presenter.requestSubjects(page, pageSize)
    }

    override fun onSubjectsLoaded(list: ArrayList<TagGroupBean>?) {
        // Each group gets an extra trailing item of type 4
        list?.forEach {
            it.list?.add(WallPaperBean(4))
        }
        // Page 1 replaces the adapter's data and stops the refresh header; later pages are
        // appended.
        if (page == 1) {
            finishRefreshing()
            hotSubjectAdapter.setNewData(list)
            // For a null list the comparison is false, so only a non-null empty list shows the
            // empty view.
            if (list?.size == 0) {
                val emptyView =
                    LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    CipherFacade.decode("")
                hotSubjectAdapter.setEmptyView(emptyView)
            }
        } else {
            list?.let {
                hotSubjectAdapter.addData(it)
            }
        }
        // With pageSize 4, a reply of 4 groups moves page from 1 to 2 and keeps load-more active;
        // 3 groups or null ends load-more and leaves page unchanged.
        if ((list?.size ?: 0) >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            page += 1
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * A first-page error clears the list, while a later one marks load-more failed; page is not
     * advanced, so a retry asks for the same page.
     */
    override fun onLoadError(code: Int) {
        finishRefreshing()
        if (page == 1) {
            hotSubjectAdapter.setNewData(null)
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
