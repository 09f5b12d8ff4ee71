/*
 * Binds each TouchWallpaperBean to a grid cell by setting its name and loading its preview image
 * with Glide; implementing LoadMoreModule gives the adapter the loadMoreModule that the list
 * screen uses for paging.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.chad.library.adapter.base.module.LoadMoreModule

class TouchWallpaperListAdapter :
    BaseQuickAdapter<TouchWallpaperBean, BaseViewHolder>(R.layout.item_touch_wallpaper_list_adapter),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: TouchWallpaperBean) {
        holder.itemView.findViewById<TextView>(R.id.tvWallpaperName).text = bean.wallpaperName

        val imgPreView = holder.itemView.findViewById<ImageView>(R.id.imgPreView)
        // The fixed drawable stays in the cell until Glide finishes loading the preview image.
        imgPreView.setImageResource(R.drawable.bg_99f5da3e_c15)

        Glide.with(context).load(bean.previewImage).into(imgPreView)
    }
}
