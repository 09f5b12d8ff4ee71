/*
 * A bottom popup shows a two-column grid of wallpapers fetched page by page and lets the user pass
 * any one of them on through EventBus. On creation the grid and listeners are set up and the first
 * page is requested. Each successful response is parsed into WallPaperBean items and handed to
 * showWallpapers, which replaces or appends the grid data and decides whether another page may
 * load. pageNo is the shared state here: it starts at 1, picks between replacing and appending,
 * and only advances after a full page. The nested Adapter binds each item's cover image and add
 * button.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.dialog_remommend_wallpaper.view.*
import kotlinx.android.synthetic.main.item_recommend_mutil_wallpaper_list.view.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.EventTracker
import unnamed.ListLoadedEvent
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.RequestModel
import unnamed.CipherFacade

class RecommendWallpaperDialog(mContext: Context) : BaseBottomPopupView(mContext) {
    val adapter by lazy { Adapter() }
    var mContext: Context = mContext
    /**
     * A value of 1 means the first request, so showWallpapers replaces the list rather than
     * appending to it.
     */
    var pageNo = 1
    /**
     * A response with at least this many items counts as a full page and allows another load.
     */
    var pageSize = 100

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remommend_wallpaper
    }

    /**
     * The adapter must be attached before the load-more listener is bound to it and before the
     * first page arrives.
     */
    override fun onCreate() {
        super.onCreate()
        initRecyclerView()
        bindListeners()
        loadWallpapers()
    }

    private fun initRecyclerView() {
        rcvList.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        rcvList.adapter = adapter
    }

    private fun bindListeners() {
        imgClose.setOnClickListener { view: View ->
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                )
            )
            dismiss()
        }
        // Reuses the current pageNo, which showWallpapers has already advanced after the last full
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadWallpapers()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
    }

    /**
     * The request body carries the page number, the page size and a fixed 0. pageNo is not changed
     * here, so a second call before a response arrives asks for the same page again.
     */
    private fun loadWallpapers() {
        val s = CipherFacade.decode("")
        val obj = JSONObject()
        obj.put(CipherFacade.decode(""), pageNo)
        obj.put(CipherFacade.decode(""), pageSize)
        obj.put(CipherFacade.decode(""), 0)

        RequestModel().requestJson(obj,
            object :
                ApiCallbacks.RedPackageCallback {
                override fun onSuccess(any: JSONObject?) {
                    val json = any
                    // A null response does nothing, so the grid and its load-more state stay as
                    // they were.
                    json?.let {
                        val key = CipherFacade.decode("")
                        // The list arrives as a string field and Gson parses it into a list of
                        // WallPaperBean.
                        val resultListString = it.optString(key)
                        val resultList: ArrayList<WallPaperBean> =
                            GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                                resultListString,
                                GsonUtils.getListType(WallPaperBean::class.java)
                            )
                        showWallpapers(resultList)
                    }
                }
                override fun onError(any: JSONObject?) {

                }
            })
    }

    private fun showWallpapers(list: ArrayList<WallPaperBean>) {
        // Only the first page replaces the data, and only an empty first page gets the empty view.
        if (pageNo == 1) {
            adapter.setList(list)
            if (list.size == 0) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).setText(CipherFacade.decode(""))
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(list)
        }
        // A full page means more items may follow
        if (list.size >= pageSize) {
            // With pageSize 100, a page of 100 items completes the load and moves pageNo from 1 to
            // 2. A page of 40 calls loadMoreEnd and leaves pageNo unchanged.
            adapter.loadMoreModule.loadMoreComplete()
            pageNo++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Implementing LoadMoreModule is what gives the adapter the loadMoreModule that the dialog
     * uses.
     */
    class Adapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_recommend_mutil_wallpaper_list),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: WallPaperBean) = with(holder.itemView) {
            val imgCover = holder.itemView.findViewById<ImageView>(R.id.imgCover)

            // Loads the item's reSizeImg into the cover, using the adapter's context.
            Glide.with(this@Adapter.context)
                .load(item.reSizeImg)
                .into(imgCover)

            // The listener is set again on every bind, so a recycled view always acts on the item
            // it currently shows.
            tvAdd.setOnClickListener {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        item.id.toString()
                    )
                )
                // Checks whether one more wallpaper may be added. If it may not, the click only
                // records the tracking event.
                if (MulticlassWallpaperAct.canAddWallpapers(1)) {
                    AppManager.showProgressBar(CipherFacade.decode(""))
                    // Subscribers of ListLoadedEvent on the default bus receive a list holding
                    // just this item.
                    EventBus.getDefault().post(ListLoadedEvent(ArrayList<WallPaperBean>().apply {
                        add(item)
                    }))
                    // After 1000 ms on the main thread, the toast is shown and the progress bar is
                    // hidden, whatever the subscribers did with the event.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            ToastUtils.showShort(CipherFacade.decode(""))
                            AppManager.hideProgressBar()
                        },
                        1000
                    )
                }
            }
        }
    }
}
