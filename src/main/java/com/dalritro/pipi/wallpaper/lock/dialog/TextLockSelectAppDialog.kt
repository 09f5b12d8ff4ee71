/*
 * Presents a bottom popup that lists installed apps in a four-column grid and lets the user toggle
 * each one. On creation it sets up the grid, load-more settings and click handlers, then loads the
 * data. getAppData fetches apps inside runCached and pre-marks previously chosen packages. It
 * hands the list back through runOnMain so postData can fill the adapter. Confirming passes every
 * flagged item to listener and dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.runCached
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import kotlinx.android.synthetic.main.dialog_text_lock_select_app.view.*
import kotlinx.android.synthetic.main.dialog_text_lock_select_app_item.view.*
import unnamed.AdRequest
import com.chad.library.adapter.base.module.LoadMoreModule

class TextLockSelectAppDialog(
    var mContext: Context,
    val pageTag: PageTag,
    val listener: (selectApps: ArrayList<AppInfoBean>) -> Unit
) : BaseBottomPopupView(mContext) {

    /**
     * The items' select flags are the only record of the user's choices, shared by onItemClick,
     * convert and onConfirmClick.
     */
    private val adapter = SelectAppAdapter()

    override fun onCreate() {
        setupRecyclerView()
        setupLoadMoreModule()
        bindClickListeners()
        postData()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_text_lock_select_app
    }

    /**
     * The progress view stays visible until the callback fires, and setList replaces any existing
     * data rather than appending.
     */
    private fun postData() {
        clProgress.setVisibility(View.VISIBLE)
        getAppData {
            clProgress.setVisibility(View.GONE)
            adapter.setList(it)
        }
    }

    private fun getNoLoadMoreHint(): String {
        return ""
    }

    override fun bindClickListeners() {
        close.setOnClickListener { v ->
            onCloseClick(v)
        }
        confirm.setOnClickListener { v ->
            onConfirmClick(v)
        }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        // Adapter order is kept: with A selected, B not and C selected, the listener receives [A,
        // C]. If nothing is selected it receives an empty list.
        val selectApps = ArrayList<AppInfoBean>().apply {
            adapter.data.forEach {
                if (it.select) {
                    this.add(it)
                }
            }
        }
        listener.invoke(selectApps)
        dismiss()
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The flag is flipped in place and only this row is redrawn, so convert reapplies the
        // checkbox from item.select.
        val item = this@TextLockSelectAppDialog.adapter.data[position]
        item.select = !item.select
        this@TextLockSelectAppDialog.adapter.notifyItemChanged(position)
    }

    private fun setupLoadMoreModule() {
        adapter.loadMoreModule.loadMoreView =
            AdRequest(mContext.applicationContext, getNoLoadMoreHint())
        // Load-more is asked for once the list is within 20 items of its end.
        adapter.loadMoreModule.preLoadNumber = 20
    }

    private fun markSelectedApps(appList: List<AppInfoBean>) {
        val packageList = ArrayList<String>()

        // On the lock-setting page, earlier choices come from saved package strings. Elsewhere
        // they come from stored app info entries, and a null list counts as empty.
        if (PageTag.LOCK_SETTING_PARAMETER == pageTag) {
            for (str in TextLockManager.getSavedAppPackages()) {
                packageList.add(str)
            }
        } else {
            for (info in TextLockManager.getAppInfoList() ?: emptyList()) {
                packageList.add(info.packageName)
            }
        }
        // With no earlier choices, every item keeps the select value it arrived with.
        if (packageList.size <= 0) {
            return
        }
        // Matching is by package name only, and flags are only ever set here, never cleared.
        appList.forEach {
            if (packageList.contains(it.packageName)) {
                it.select = true
            }
        }
    }

    private fun setupRecyclerView() {
        appListRecyclerView.layoutManager =
            GridLayoutManager(mContext.applicationContext, 4)

        appListRecyclerView.adapter = adapter
    }

    inner class SelectAppAdapter :
        BaseQuickAdapter<AppInfoBean, BaseViewHolder>(
            R.layout.dialog_text_lock_select_app_item
        ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
            holder.itemView.appIconImage.setImageDrawable(item.icon)
            holder.itemView.appName.text = item.label
            holder.itemView.selectedCheckBox.isChecked = item.select
        }
    }

    /**
     * 获取系统App数据
     */
    fun getAppData(callBack: (List<AppInfoBean>) -> Unit) {
        // Loading and marking both run inside runCached, and only the callback goes through
        // runOnMain. This means the adapter is filled from that posted block.
        runCached {
            var systemAppList = ShortcutsManager.loadInstalledApps(mContext.applicationContext)
            //标记已添加的系统应用程序
            markSelectedApps(systemAppList)
            runOnMain {
                callBack(systemAppList)
            }
        }
    }

}
