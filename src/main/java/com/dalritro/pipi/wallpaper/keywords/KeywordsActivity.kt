/*
 * Shows a two-column grid of wallpapers for one keyword. start tracks the choice, stores the
 * keyword in a companion field and launches the activity; its loadData then asks HomePresenter for
 * that keyword's wallpapers. Results come back through the WallPaperListListener callbacks, which
 * stop the pull-to-refresh spinner and replace the adapter's list. Pull-to-refresh and load-more
 * both rerun loadData. Tapping a cell passes the whole list and the tapped position to
 * DetailPresenter.
 */
package com.dalritro.pipi.wallpaper.keywords

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.PagedWallpapers
import unnamed.EventTracker
import unnamed.WallPaperListListener
import java.util.ArrayList

class KeywordsActivity : BaseActivity(), WallPaperListListener {

    private val adapter = MakeHistoryAdapter()

    val homePresenter: HomePresenter by lazy { HomePresenter(this) }

    companion object {
        /**
         * This field is shared by every instance and holds the keyword passed to the latest start
         * call. It stays null if the activity is opened without start.
         */
        private var keyword: KeyWordsBean? = null

        // Reports the selected keyword before the page opens
        private fun launchSearch(bean: KeyWordsBean) {
            EventTracker.track(
                CipherFacade.keyedTransform(""),
                EventTracker.buildParams(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    bean.wd
                )
            )
        }

        /**
         * The keyword is stored before startActivity, so initViews and loadData can read it once
         * the screen is created.
         */
        fun start(context: Context, wd: KeyWordsBean) {
            launchSearch(wd)
            keyword = wd
            val starter = Intent(context, KeywordsActivity::class.java)
            context.startActivity(starter)
        }

    }

    /**
     * Any exception from finding the view or finishing the refresh is swallowed, so the callbacks
     * still go on to update the list.
     */
    private fun stopRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * This does nothing when keyword is null. It sends only the keyword id with no page value, so
     * refresh and load-more make the same request.
     */
    override fun loadData() {
        keyword?.let {
            homePresenter.loadWallpapers(it.id)
        }

    }

    override fun setupPresenter() {
        homePresenter.setWallpaperCallback(this)
        // Load-more reuses loadData, and onWallpapersLoaded replaces the list instead of appending
        // to it.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.loadMoreModule.loadMoreView = AdRequest(this, getSourceName())
        // Load-more fires once the list is within 2 items of its end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getSourceName(): String {
        return CipherFacade.keyedTransform("")
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_keywords
    }

    override fun initViews() {
        // If keyword is null, the title text is set to null.
        findViewById<TextView>(R.id.tvTitle).text = keyword?.wd
        findViewById<RecyclerView>(R.id.keywordsRecyclerView).run {
            layoutManager = GridLayoutManager(this@KeywordsActivity, 2)
            adapter = this@KeywordsActivity.adapter
        }

        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).run {
            setRefreshHeader(ClassicsHeader(this@KeywordsActivity))

        }
    }

    override fun onWallpapersLoaded(baseBeanResult: ArrayList<WallPaperBean>) {
        stopRefreshing()
        // setList swaps in the whole result, and load-more is then turned back on.
        adapter.setList(baseBeanResult)
        adapter.loadMoreModule.isEnableLoadMore = true
    }

    /**
     * The error code is ignored; only the spinner is stopped, and the current list stays as it is.
     */
    override fun showError(code: Int) {
        stopRefreshing()
    }

    override fun bindListeners() {
        super.bindListeners()
        // The adapter data is cast to an ArrayList. The list and the position go to the detail
        // screen, tagged KEYWORDS_VIEW with type 0.
        adapter.setOnItemClickListener { adapter, view, position ->
            val dataList = adapter.data as ArrayList<WallPaperBean>?
            dataList?.let {
                DetailPresenter.launch(
                    this, PagedWallpapers(dataList, position), pageTag = PageTag.KEYWORDS_VIEW, type = 0
                )
            }
        }

        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            loadData()
        }
    }


}
