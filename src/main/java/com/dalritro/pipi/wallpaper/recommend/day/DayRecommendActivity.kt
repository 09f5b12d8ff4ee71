/*
 * Shows the daily recommendation groups in a pull-to-refresh, paged list and talks to
 * HomePresenter through the DayRecommendView callbacks. initView sets up the list and a refresh
 * that resets paging. initData registers this activity as the presenter's callback before wiring
 * the adapter's load-more to loadData. Results come back to showDayRecommend or onLoadError, and
 * the shared page field decides whether a result replaces the list or is appended to it. The
 * companion object starts the screen and reads a notification flag from a launching Intent.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import kotlinx.android.synthetic.main.activity_day_recommend.*
import kotlinx.android.synthetic.main.layout_empty_for_wallpaper_list.view.*
import org.json.JSONObject
import unnamed.AdRequest
import unnamed.CipherFacade
import unnamed.DayRecommendView
import unnamed.EventTracker

/**
 * 每日推荐
 */
class DayRecommendActivity : BaseActivity(), DayRecommendView {
    /**
     * Multi-type adapter that holds the day groups; its loadMoreModule drives requests for later
     * pages.
     */
    private val timeAdapter = RecommendTimeAdapter()
    private var presenter: HomePresenter =
        HomePresenter()
    /**
     * Next page to request; 1 means a fresh load. It grows only after a non-empty page arrives, so
     * after page 1 returns items the next load-more asks for page 2.
     */
    private var page: Int = 1


    override fun getLayoutId(): Int {
        return R.layout.activity_day_recommend
    }

    override fun initView() {
        super.initView()
        timeRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        AppManager.showProgressBar(activity = this)
        refreshDayRecommend.setRefreshHeader(ClassicsHeader(this))
        // Resetting page to 1 first makes showDayRecommend replace the list instead of appending
        // to it.
        refreshDayRecommend.setOnRefreshListener {
            page = 1
            loadData()
        }
    }

    /**
     * A failed first page hides the progress bar and shows the empty layout with its text. A
     * failed later page only completes load-more, so the footer can trigger again.
     */
    override fun onLoadError(flag: Int) {
        if (page == 1) {
            AppManager.hideProgressBar(this)
            finishRefresh6()
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.tvEmptyForWallpaperList.text = getEmptyText()
            timeAdapter.setEmptyView(emptyView)
        } else {
            finishRefresh6()
            timeAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initData() {
        super.initData()
        EventTracker.track(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        presenter.bindDayRecommendCallback(this)
        // The load-more footer is an AdRequest view built with the tip text.
        timeAdapter.loadMoreModule.loadMoreView = AdRequest(
            this, getEmptyTip()
        )
        timeAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        // Asks for the next page when the list is within one item of its end.
        timeAdapter.loadMoreModule.preLoadNumber = 1
        timeRecyclerView.adapter = timeAdapter
    }

    override fun loadData() {
        presenter.loadDayRecommendList(page)
    }

    private fun getEmptyText(): String {
        return CipherFacade.decrypt("")
    }

    private fun getEmptyTip(): String {
        return CipherFacade.decrypt("")
    }

    /**
     * The work is posted to the UI thread because it touches views and the adapter.
     */
    override fun showDayRecommend(bean: DayRecommendListBean) {
        runOnUiThread(Runnable {
            AppManager.hideProgressBar(this)
            if (bean.list == null) {
                // 没有列表按空列表处理：结束刷新与加载更多
                finishRefresh6()
                timeAdapter.loadMoreModule.loadMoreEnd()
                return@Runnable
            }
            // Page 1 replaces the whole list, and any later page is appended.
            if (page == 1) {
                finishRefresh6()
                // The list is known to be non-null here, so this checks size > 0. The first group
                // is set to type 1 so it uses the "today" layout; with three groups, only index 0
                // changes.
                if (bean.list?.size ?: return@Runnable > 0) {
                    bean.list?.get(0)?.type = 1
                }
                timeAdapter.setList(bean.list)
            } else {
                // The `!!` holds because a null list already returned above.
                timeAdapter.addData(bean.list!!)
            }
            // An empty page ends load-more and leaves page unchanged, so if page 2 comes back
            // empty, page stays 2. A non-empty page advances page for the next request.
            if (bean.list?.size ?: return@Runnable == 0) {
                timeAdapter.loadMoreModule.loadMoreEnd()
            } else {
                page++
                timeAdapter.loadMoreModule.loadMoreComplete()
            }
        })
    }

    /**
     * Stops the refresh animation and ignores any exception it throws, so the rest of the caller's
     * steps still run.
     */
    private fun finishRefresh6() {
        try {
            refreshDayRecommend.finishRefresh()
        } catch (e: Exception) {
        }
    }


    companion object {
        /**
         * Starts this screen with tabEffect stored as a boolean extra.
         */
        fun launch(context: Context, tabEffect: Boolean = false) {
            val intent = Intent(context, DayRecommendActivity::class.java)
            intent.putExtra(CipherFacade.decrypt(""), tabEffect)
            context.startActivity(intent)
        }


        /**
         * Takes JSON from the Intent's data string, or from a string extra when data is empty. It
         * returns true only when that JSON has the nested object and its boolean field is true. It
         * returns false when there is no data, for example an Intent with no data and no extras.
         */
        fun hasFlagInIntent(mLauncherIntent: Intent): Boolean {
            var result = false
            var data = mLauncherIntent.dataString
            if (TextUtils.isEmpty(data) && null != mLauncherIntent.extras) {
                data = mLauncherIntent.extras?.getString(CipherFacade.decrypt(""))
            }
            if (!TextUtils.isEmpty(data)) {
                if (JSONObject(data).has(CipherFacade.decrypt(""))) {
                    val notification = JSONObject(data).getJSONObject(CipherFacade.decrypt(""))
                    if (null != notification && notification.optBoolean(CipherFacade.decrypt(""), false)) {
                        result = true
                    }
                }
            }
            return result
        }
    }

    override fun setListeners() {
        imgBack?.setOnClickListener {
            onBackPressed()
        }
    }
}
