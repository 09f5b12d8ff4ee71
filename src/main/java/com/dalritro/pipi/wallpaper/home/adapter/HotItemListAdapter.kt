/*
 * Renders the wallpapers in one horizontal strip of the hot subject list, with either a wallpaper
 * card or a "more" card for each entry.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class HotItemListAdapter : BaseMultiItemQuickAdapter<WallPaperBean, BaseViewHolder>() {

    /**
     * View type 0 maps to the wallpaper card and type 4 maps to the "more" card. The library picks
     * the layout from each bean's itemType.
     */
    init {
        addItemType(0, R.layout.item_hot_tag_item_list)
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Only type 0 cards get a name and a cover image. Type 4 cards show their layout
        // unchanged.
        if (holder.itemViewType == 0) {
            holder.itemView.apply {
                findViewById<TextView>(R.id.tvName).text = item.wallpaperName
                Glide.with(this@HotItemListAdapter.context).load(item.wallpaperImg)
                    .into(findViewById<ImageView>(R.id.imgCover))
            }
        }
    }
}
