/*
 * Shows WallPaperBean items as preview thumbnails in the text lock main list, loading each
 * wallpaperImg into previewMinImage with Glide, while LoadMoreModule adds the library's paging
 * support for appending more items.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule

class TextLockMainAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_text_lock_main_list),
    LoadMoreModule{

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        // wallpaperImg is handed to Glide unchecked on every bind.
        holder.itemView.findViewById<ImageView>(R.id.previewMinImage).also { holderItemView ->
            Glide.with(context)
                .load(bean.wallpaperImg)
                .into(holderItemView)
        }
    }
}
