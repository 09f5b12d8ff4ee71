/*
 * Shows a paged list of widgets in a pull-to-refresh RecyclerView. Pages are requested through
 * ThemePresenter and come back in showList, with this screen acting as the WidgetView. Intent
 * extras set the widget id, source type and widget type, and onNewIntent clears the list and
 * reloads from page 1 with the new extras. pageIndex is shared state: refresh and new intents
 * reset it to 1, and showList advances it only after a full page, so page 1 replaces the adapter
 * data and later pages append. An exposure listener reports each visible item to EventTracker, and
 * adapter result code 300 shows a toast and closes the screen.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import unnamed.AdRequest
import unnamed.CipherFacade.versionUpgradeConfig
import unnamed.EventBus2
import unnamed.EventTracker
import unnamed.ResultCallback
import unnamed.ThemePresenter
import unnamed.WidgetView

/**
 * 文件： MyWidgetAct.kt
 * 描述: 我的桌面
 */
class MyWidgetAct : BaseActivity(), WidgetView {

    /**
     * Starts at -1 and is handed to the adapter through setPosition; parseIntent falls back to -1
     * when the extra is missing or the intent is null.
     */
    var widgetId = -1
    /**
     * Like widgetType, this defaults to 2 when the extra is absent and is sent to requestList as a
     * string.
     */
    var sourceType = 2
    var widgetType = 2
    private val pageTag: String get() = versionUpgradeConfig("")

    private var presenter: ThemePresenter = ThemePresenter()
    /**
     * The 1-based page to request next; showList increments it only after receiving a full page of
     * pageSize items.
     */
    var pageIndex = 1
    var pageSize = 20
    val adapter by lazy { WidgetListAdapter() }

    /**
     * Reports item exposures; positions are checked against adapter.data bounds, so a position
     * outside the current data produces no event.
     */
    private val itemExposureOnScrollListener = object : ItemExposureOnScrollListener<Int>() {
        override fun getItemCount(): Int = adapter.data.size

        override fun checkItemVisible(position: Int): Pair<Boolean, Int?> =
            if (position in 0 until adapter.data.size) Pair(true, position) else Pair(false, null)

        override fun onItemExposed(position: Int, item: Int) {
            if (position in 0 until adapter.data.size) {
                val data = adapter.data[position]
                // The size property is formatted as colNum*rowNum, so 4 columns by 2 rows gives
                // "4*2"; a null code is sent as an empty string.
                EventTracker.trackEvent(versionUpgradeConfig(""),
                    EventTracker.buildProperties(
                        versionUpgradeConfig(""),
                        versionUpgradeConfig(""),
                        versionUpgradeConfig(""),
                        versionUpgradeConfig(""),
                        "${data.colNum}*${data.rowNum}",
                        data.code ?: ""))
            }
        }
    }

    /**
     * Registers with EventBus2, reads the launching intent, then attaches this screen as the
     * presenter's view.
     */
    override fun initialize() {
        super.initialize()
        EventBus2.register(this)
        parseIntent(intent)
        presenter.attachView(this)
    }

    /**
     * 读取 intent 参数并上报页面展示
     */
    private fun parseIntent(intent: Intent?) {
        // Each extra falls back to its default both when it is absent and when the intent itself
        // is null.
        widgetId = intent?.getIntExtra(versionUpgradeConfig(""), -1) ?: -1
        sourceType = intent?.getIntExtra(versionUpgradeConfig(""), 2) ?: 2
        widgetType = intent?.getIntExtra(versionUpgradeConfig(""), 2) ?: 2
        Tag.i(versionUpgradeConfig("") + sourceType + versionUpgradeConfig("") + widgetType + versionUpgradeConfig("") + widgetId)
        // Passes widgetId to the adapter before any page is loaded.
        adapter.setPosition(widgetId)
        EventTracker.trackEvent(versionUpgradeConfig(""), EventTracker.buildProperties(
            versionUpgradeConfig(""),
            versionUpgradeConfig(""),
            versionUpgradeConfig(""),
            versionUpgradeConfig("")
        ))
        // 绑定曝光监听
        itemExposureOnScrollListener.attachTo(findViewById(R.id.rcvList))
    }

    override fun getLayoutId(): Int = R.layout.activity_my_widget

    override fun isTransparentStatus(): Boolean = false

    override fun initViews() {
        super.initViews()
        // The load-more footer is an AdRequest built with pageTag.
        adapter.loadMoreModule.loadMoreView = AdRequest(this, pageTag)
        findViewById<View>(R.id.titleLine).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).text = versionUpgradeConfig("")
        findViewById<SmartRefreshLayout>(R.id.srlMyWidget).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // All paging arguments are sent as strings, and the request uses the current pageIndex, so
        // callers set it before calling.
        presenter.requestList(sourceType.toString(), widgetType.toString(), pageIndex.toString(), pageSize.toString())
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<SmartRefreshLayout>(R.id.srlMyWidget).setOnRefreshListener {
            // Resets exposure tracking before reloading from page 1.
            itemExposureOnScrollListener.refreshExposure()
            pageIndex = 1
            loadData()
        }
        // Load-more reuses loadData, which requests the page that showList last advanced pageIndex
        // to.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setCallback(object : ResultCallback<Int> {
            override fun call(code: Int) {
                // Only result code 300 is handled; any other code is ignored.
                if (code == 300) {
                    ToastUtils.showShort(versionUpgradeConfig(""))
                    finish()
                }
            }
        })
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener { this@MyWidgetAct.onBackPressed() }

        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(itemExposureOnScrollListener)
    }

    /**
     * The back event is tracked after super.onBackPressed, both for system back and for the title
     * bar's back button, which calls this method.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventTracker.trackEvent(versionUpgradeConfig(""), EventTracker.buildProperties(
            versionUpgradeConfig(""),
            versionUpgradeConfig(""),
            versionUpgradeConfig(""),
            versionUpgradeConfig("")
        ))
    }

    override fun showList(list: ArrayList<WidgetBean>) {
        // Page 1 (first load, refresh or new intent) ends the refresh animation and replaces the
        // data; later pages are appended.
        if (pageIndex == 1) {
            findViewById<SmartRefreshLayout>(R.id.srlMyWidget)?.finishRefresh()
            adapter.setList(list)
            // An empty first page gets an inflated empty view; any exception while building it is
            // caught, and the list is left without one.
            if (list.size == 0) {
                try {
                    // 设置空布局
                    val layoutInflater = LayoutInflater.from(this)
                    @SuppressLint("InflateParams") val layout =
                        layoutInflater.inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    layout.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                        versionUpgradeConfig("")
                    adapter.setEmptyView(layout)
                } catch (e: Exception) {
                }

            }
            // 重新绑定曝光监听
            itemExposureOnScrollListener.attachTo(findViewById(R.id.rcvList))
        } else {
            adapter.addData(list)
        }
        // A full page means more may follow: with pageSize 20, receiving 20 items moves pageIndex
        // from 1 to 2 and re-enables load-more, while 19 or fewer mark the end.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageIndex++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 新intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clears old items before rereading the extras, so the previous list is not shown while
        // page 1 of the new one loads.
        adapter.setList(ArrayList())
        parseIntent(intent)
        pageIndex = 1
        loadData()
    }

    override fun onStatusChanged(status: Int) {
    }
}

// The adapter's position and callback under the setter names this screen calls.
private fun WidgetListAdapter.setPosition(position: Int) { this.position = position }
/**
 * Stores the callback on the adapter; passing null sets it to null.
 */
private fun WidgetListAdapter.setCallback(callback: ResultCallback<Int>?) { this.callback = callback }
