/*
 * Binds each PetBean to a grid cell by loading its preview image with Glide and showing its name.
 * LoadMoreModule supplies the loadMoreModule that the fragment uses for paging.
 */
package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.module.LoadMoreModule

class PetListAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_pet_list),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: PetBean) {
        Glide.with(context).load(item.previewImage)
            .into(helper.itemView.findViewById<ImageView>(R.id.imgPreView))
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.wallpaperName
    }
}
