/*
 * Shows one popular wallpaper in a horizontal, page-snapping list and lets the user download it or
 * close the screen. initAdapter binds this activity to the presenter as its PopularCallback, so it
 * has to run before requestData asks the presenter to load. The presenter then answers through
 * setPopularRecommend or showError. Both of these hide the progress bar shown in initView, and an
 * empty or failed result puts an empty view into the adapter. The companion object holds flags and
 * an interval that every instance shares.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import kotlinx.android.synthetic.main.activity_popular_recommend.*
import kotlinx.android.synthetic.main.layout_empty_for_wallpaper_list.view.*
import unnamed.CipherFacade
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.PopularCallback

class PopularRecommendActivity : BaseActivity(), PopularCallback {
    /**
     * Holds at most one wallpaper, because setPopularRecommend keeps only the first item of the
     * response.
     */
    private val adapter = PopularRecommendAdapter()
    private var presenter:HomePresenter=HomePresenter()
    override fun getLayoutId() = R.layout.activity_popular_recommend
    override fun initView() {
        super.initView()
        // A horizontal layout with the PagerSnapHelper below makes scrolling settle on one item
        // per page.
        popularRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Stays visible until setPopularRecommend or showError hides it.
        AppManager.showProgressBar(activity = this)
        PagerSnapHelper().attachToRecyclerView(popularRecyclerView)
        popularRecommendClose.setOnClickListener { onCloseClicked(it) }
        popularRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logs every scroll-state change with the numeric state appended.
                Tag.log(CipherFacade.keyedTransform("") + newState)
            }
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }
    /**
     * With no item loaded, this only shows a toast. With an item, it tracks the event and
     * downloads the first item only when its file is not already on disk. detailProgress stays
     * visible until the download callback hides it.
     */
    fun onSetWallpaper(v: View) {
        if (adapter.data.size > 0) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                )
            val bean=adapter.data[0]
            if (!File(WallPaperModuleHelper.getWallpaperFilePath(application, bean)).exists()) {
                detailProgress.visibility = View.VISIBLE
                downloadWallpaper(bean)
            }
        }else{
            Toast.makeText(applicationContext,CipherFacade.keyedTransform(""),Toast.LENGTH_SHORT).show()
        }
    }
    override fun setPopularRecommend(data: PopularRecommendBean) {
        AppManager.hideProgressBar(this)
        // A null list and an empty list both fall through to the empty view.
        if (data.wallpaperList != null && data.wallpaperList!!.size > 0) {
            val list = ArrayList<WallPaperBean>()
            // For example, a response with five wallpapers shows only the first, and setList
            // replaces whatever the adapter held before.
            list.add(data.wallpaperList!![0])
            adapter.setList(list)
        } else {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.tvEmptyForWallpaperList.text = getEmptyText()
            adapter.setEmptyView(emptyView)
        }
    }
    /**
     * Every error code gets the same empty view as an empty result.
     */
    override fun showError(errorCode: Int) {
        AppManager.hideProgressBar(this)
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.tvEmptyForWallpaperList.text = getEmptyText()
        adapter.setEmptyView(emptyView)
    }
    override fun initAdapter() {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), null, CipherFacade.keyedTransform(""))
        )
        // Writes false under a preference key each time the adapter is set up.
        SPUtils.getInstance().put(CipherFacade.keyedTransform(""), false)
        // Without this binding the presenter would have no callback to deliver the load result to.
        presenter.bindPopularCallback(this)
        // The adapter is attached after the callback is bound, so results can only reach a list
        // that is already showing it.
        popularRecyclerView.adapter = adapter
    }

    override fun requestData() {
        presenter.loadPopularRecommend()
    }

    private fun getEmptyText(): String {
        return CipherFacade.keyedTransform("")
    }

    private fun onCloseClicked(it: View) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        )
        finish()
    }

    private fun downloadWallpaper(bean: WallPaperBean) {
        // The download finishes asynchronously. onFailure switches to the UI thread before it
        // touches views.
        DownloadHelper.download(applicationContext, bean,object :DownloadCallback<WallPaperBean>{
            override fun onSuccess(bean: WallPaperBean) {
                detailProgress.visibility = View.GONE
                File(WallPaperModuleHelper.getWallpaperFilePath(
                        application,
                        bean
                    )).isFile
            }

            // Hides the spinner and shows a toast, leaving the screen in place so the user can try
            // again.
            override fun onFailure() {
                runOnUiThread {
                    detailProgress.visibility = View.GONE
                    Toast.makeText(
                        applicationContext,
                        CipherFacade.keyedTransform(""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Byte counts are ignored, so the spinner's visibility is the only progress the user
            // sees.
            override fun onProgress(
                bytesWritten: Int,
                totalSize: Int
            ) {
            }

        })
    }
    companion object {
        /**
         * These values live in the companion object, so every instance shares them and they
         * outlive any single activity within the process.
         */
        private var pageVisible = false
        private var autoScrollEnabled = false
        /**
         * Two minutes: 2 × 60 × 1000 = 120000 milliseconds.
         */
        private var intervalMillis = 2 * 60 * 1000L
        fun getAutoScrollEnabled(): Boolean {
            return autoScrollEnabled
        }
        fun setAutoScrollEnabled(autoScrollEnabled: Boolean) {
            Companion.autoScrollEnabled = autoScrollEnabled
        }
        fun setPageVisible(pageVisible: Boolean) {
            Companion.pageVisible = pageVisible
        }
        fun getPageVisible(): Boolean {
            return pageVisible
        }
        fun getIntervalMillis(): Long {
            return intervalMillis
        }
        fun setIntervalMillis(intervalMillis: Long) {
            Companion.intervalMillis = intervalMillis
        }
    }
}
