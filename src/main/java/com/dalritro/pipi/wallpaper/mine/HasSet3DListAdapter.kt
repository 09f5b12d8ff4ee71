/*
 * Binds GravityBean rows by item type: type 0 uses one layout and loads the item's previewImage
 * into imgCover with Glide, while type 4 uses a second layout and gets no binding.
 */
package com.dalritro.pipi.wallpaper.mine

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean

class HasSet3DListAdapter(data: MutableList<GravityBean>? = null) : BaseMultiItemQuickAdapter<GravityBean, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_has_set_wallpaper_mine_list)
        // Type 4 rows keep whatever their inflated layout shows, because convert binds only type
        // 0.
        addItemType(4, R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        when (holder.getItemViewType()) {
            0 -> {
                // Glide.with(context) ties the image load to the adapter's context.
                Glide.with(context)
                    .load(item.previewImage)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
            }
        }
    }
}
