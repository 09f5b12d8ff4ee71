/*
 * Lays out quick-start app icons as square grid cells sized for the given widget. The cell edge
 * comes from QuickStartWidgetHelper and the widget's type index. Icons come from the first
 * available source on the bean. The corner frame marks the selected cell only while selection mode
 * is on.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class QuickStartGridListAdapter(var hostContext: Context, var widget: WidgetConfig) :
    BaseQuickAdapter<QuickStartAppBean, BaseViewHolder>(R.layout.item_widget_quick_start_grid_list) {

    var isSelectionMode = false
    var selectedIndex = 0
    /**
     * Computed once at construction; assigning a new widget later does not recompute it.
     */
    var size = QuickStartWidgetHelper.getWidgetTypeIndex(widget)
    var radius = 0
    var padding = 20

    /**
     * Order of sources: file path, then in-memory bitmap, then a non-zero resource id, then the
     * saved app icon. If the saved icon is null the view is left as it was.
     */
    private fun loadIcon(view: ImageView, item: QuickStartAppBean) {
        if (!TextUtils.isEmpty(item.fileUrl)) {
            WidgetHelper2.setImageFromPath(item.fileUrl, view)
        } else if (item.bitmap != null) {
            view.setImageBitmap(item.bitmap)
        } else if (item.resId != 0) {
            view.setImageResource(item.resId)
        } else {
            WidgetHelper2.loadSavedAppIcon(context, item)?.let { view.setImageBitmap(it) }
        }
    }

    override fun convert(helper: BaseViewHolder, item: QuickStartAppBean) {
        val width = QuickStartWidgetHelper.getWidgetWidth(hostContext, widget, size)
        val params = helper.itemView.findViewById<RelativeLayout>(R.id.rlRootView).layoutParams as RelativeLayout.LayoutParams
        helper.itemView.findViewById<RelativeLayout>(R.id.rlRootView)
            .setPadding(padding, padding, padding, padding)
        // Width and height share one value, so every cell is square.
        params.height = width
        params.width = width
        helper.itemView.findViewById<RelativeLayout>(R.id.rlRootView).layoutParams = params
        val imgIcon = helper.itemView.findViewById<ImageView>(R.id.imgIcon)
        loadIcon(imgIcon, item)
        if (isSelectionMode) {
            helper.itemView.findViewById<CornerLayout>(R.id.cornerView)
                .setSelected(helper.layoutPosition == selectedIndex)
        } else {
            helper.itemView.findViewById<CornerLayout>(R.id.cornerView).setSelected(false)
        }
        // The stored radius is scaled by 5, so a radius of 2 gives the frame a radius of 10.
        helper.itemView.findViewById<CornerLayout>(R.id.cornerView).setRadius(radius * 5)
    }

}
