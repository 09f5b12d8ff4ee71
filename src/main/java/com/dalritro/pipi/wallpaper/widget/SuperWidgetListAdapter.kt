/*
 * Binds WidgetInfoBean items to a layout chosen by itemType. Type 0 shows a Glide-loaded thumbnail
 * and the widget name, and types 1 and 2 share an ad layout. For ad rows, convert empties the
 * container, then builds and shows an AdShower for that row's ad position in the hosting Activity.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.AdManager2
import unnamed.AdShower

/**
 * 文件： SuperWidgetListAdapter.kt
 * 描述: 应用小部件列表 adapter
 */
class SuperWidgetListAdapter : BaseMultiItemQuickAdapter<WidgetInfoBean, BaseViewHolder>() {

    /**
     * 构造方法
     */
    init {
        // 普通布局
        addItemType(0, R.layout.item_super_widget_list)
        // 广告布局
        addItemType(1, R.layout.item_super_widget_list_for_ad)
        // 广告布局
        addItemType(2, R.layout.item_super_widget_list_for_ad)
    }

    /**
     * Any itemType other than 1 or 2 goes to the plain thumbnail-and-name branch.
     */
    override fun convert(helper: BaseViewHolder, item: WidgetInfoBean) {
        when (item.itemType) {
            1, 2 -> {
                // 广告布局
                val flAd = helper.getView<FrameLayout>(com.gallarex.xdzmbz.R.id.flAd)
                // Removes any ad left in a recycled view before a new one is shown.
                flAd.removeAllViews()
                // If the view's context is not an Activity, the row is left empty and no ad is
                // requested.
                val activity = (helper.itemView.context as? Activity) ?: return
                // Type 1 uses AD_33029 and type 2 uses AD_33022; the row's layout position is
                // passed as the extra.
                val adPosId = if (item.itemType == 1) AdTag.AD_33029 else AdTag.AD_33022
                AdShower.AdShowerBuilder(adPosId)
                    .setExtra(helper.layoutPosition)
                    .setContainer(AdManager2.createContainer(flAd))
                    .autoShow()
                    .build()
                    .show(activity)
            }

            else -> {
                val imgCover = helper.getView<ImageView>(com.gallarex.xdzmbz.R.id.imgCover)
                // A null thumbnail URL or name falls back to an empty string.
                Glide.with(context)
                    .load(item.widgetThumbUrl ?: "")
                    .into(imgCover)
                helper.getView<TextView>(com.gallarex.xdzmbz.R.id.tvName).text = item.widgetName ?: ""
            }
        }
    }
}
