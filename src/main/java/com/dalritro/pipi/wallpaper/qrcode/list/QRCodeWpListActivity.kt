/*
 * Shows QR-code wallpapers in a two-column grid, fetched page by page with a POST request, and
 * opens the detail screen when a cover is tapped. initData reports a page event, wires the back
 * button and calls initList, which sets up the adapter, the refresh handler and a scroll listener.
 * setupViews calls refresh(), which runs the handler that initList registered. The loader writes
 * hasMore and the scroll listener reads it, so the end-of-list report depends on the most recent
 * page result.
 */
package com.dalritro.pipi.wallpaper.qrcode.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.pipi.wallpaper.networkv2.SerializationConverter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.databinding.ActivityQrcodeWpListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityQrcodeWpListBinding
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeWpDetailActivity
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.dpIntToPx

/**
 * 二维码壁纸列表界面
 */
class QRCodeWpListActivity : BaseVBActivity<ActivityQrcodeWpListBinding,ViewModel>() {
    companion object Launcher{
       /**
        * Serves as both the requested page size and the end test: a page of 20 items means more
        * may follow, and 19 ends paging.
        */
       private const val PAGE_SIZE:Int = 20

        fun start(context: Context){
            val intent = Intent(context,QRCodeWpListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Stays false until the first page arrives, so reaching the bottom before any load still
     * passes the check below.
     */
    private var hasMore = false

    private fun initList() {
        // Two columns, with an 8dp gap between items in both directions.
        binding.listRecyclerView.grid(2).divider {
            orientation = DividerOrientation.VERTICAL
            setDivider(dpIntToPx(8, this@QRCodeWpListActivity))
        }.divider {
            orientation = DividerOrientation.HORIZONTAL
            setDivider(dpIntToPx(8, this@QRCodeWpListActivity))
        }.setup {
            addType<QRCodeWpBean>(R.layout.item_activity_qrcode_wp_list)
            onClick(R.id.iv_cover) {
                val bean = getModel<QRCodeWpBean>()
                // The wallpaper id goes in as the block type, so the tap report identifies which
                // item was opened.
                trackEvent(CipherFacade.decrypt(""), CipherFacade.decrypt(""), bean.id.toString())
                QRCodeWpDetailActivity.start(context, bean)
            }
            onBind {
                val bean = getModel<QRCodeWpBean>()
                getBinding<ItemActivityQrcodeWpListBinding>().apply {
                    // The preview URL is trimmed before loading, with 8dp rounded corners.
                    ImageLoader.loadRounded(cover, bean.previewImage.trim(), dpIntToPx(8, context))
                    this.name.text = bean.wallpaperName
                }
            }
        }
        // One handler serves both pull-to-refresh and load-more, and the layout's index is sent as
        // the page number.
        binding.pageRefreshLayout.onRefresh {
            scope {
                val list = Post<List<QRCodeWpBean>>(CipherFacade.decrypt("")) {
                    converter = SerializationConverter()
                    json(
                        CipherFacade.decrypt("") to CipherFacade.decrypt(""),
                        CipherFacade.decrypt("") to binding.pageRefreshLayout.index,
                        CipherFacade.decrypt("") to PAGE_SIZE,
                        CipherFacade.decrypt("") to 11
                    )
                }.await()
                // Example: a full page of 20 sets hasMore true and keeps load-more enabled; a page
                // of 12 sets it false and ends the list.
                addData(list, hasMore = {
                    hasMore = list.size >= PAGE_SIZE
                    list.size >= PAGE_SIZE
                })
            }
        }
        binding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //如果是停止滑动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reported every time scrolling stops, before the bottom check.
                    trackEvent("", CipherFacade.decrypt(""))
                    // This cast relies on grid(2) having installed a HoverGridLayoutManager and
                    // would fail if the layout manager changed.
                    val layoutManager = binding.listRecyclerView.layoutManager as HoverGridLayoutManager
                    //计算出最后一个完全可见item的位置
                    //如果当前位置等于Item总数-1,说明看到了最后一个Item
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                        //只有在没有更多数据时才上报
                        if (hasMore)
                            return
                        trackEvent(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
                    }

                }

            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reported after super, so the event is still sent while the activity finishes.
        trackEvent(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
    }

    override fun setupViews() {
        binding.pageRefreshLayout.refresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
        trackEvent("", CipherFacade.decrypt(""))
        // The button goes through onBackPressed, so it sends the same report as system back.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        initList()
    }

    /**
     * Sends every event from this screen through EventTracker; the block type defaults to empty
     * and only item taps fill it.
     */
    private fun trackEvent(
        eventName: String,
        pageId: String,
        track_block_type: String = ""
    ) {
        // 上报埋点事件
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                eventName,
                pageId,
                track_block_type)
        )
    }

}
