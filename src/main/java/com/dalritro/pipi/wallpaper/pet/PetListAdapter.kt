package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.ImageLoader3
import com.chad.library.adapter.base.module.LoadMoreModule

class PetListAdapter : BaseQuickAdapter<PetBean, BaseViewHolder>(R.layout.item_pet_list),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: PetBean) {
        ImageLoader3.with(context).load(item.previewImage)
            .into(helper.itemView.findViewById<ImageView>(R.id.imgPreView))
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.wallpaperName
    }
}
