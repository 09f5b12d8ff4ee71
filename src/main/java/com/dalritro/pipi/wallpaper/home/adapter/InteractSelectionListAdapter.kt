/*
 * Binds mixed content cards in the Interact selection grid: wallpaper cards load their resized
 * image. Selection is tracked by adapter position and shown through each item view's selected
 * state.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * Grid of the Interact tab's selection page: mixed content cards (wallpapers show their cover); a tap toggles
 * the card's selected state.
 */
class InteractSelectionListAdapter(private val activity: Activity) :
    BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_home_tab_list), LoadMoreModule {

    /**
     * Keys are adapter positions, not items, so inserting or removing items shifts which card
     * looks selected.
     */
    private val selected = HashSet<Int>()

    override fun convert(holder: BaseViewHolder, item: BaseBean) {
        holder.itemView.isSelected = selected.contains(holder.layoutPosition)
        if (item is WallPaperBean) {
            Glide.with(activity).load(item.reSizeImg)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgHomeTabListItem))
        }
    }

    fun toggleItem(position: Int) {
        // remove returns false when the position was not selected, so the position is added
        // instead.
        if (!selected.remove(position)) selected.add(position)
        notifyItemChanged(position)
    }
}
