/*
 * Binds each WallPaperBean into a cell of the nature_item_home_tab_list_c3 layout for a
 * BaseQuickAdapter list with load-more support. For each row, convert calls bindItemView, which
 * tints the cell by its position, loads reSizeImg through Glide and shows the VIP tag only when
 * vipFeatures is 1.
 */
package com.dalritro.pipi.wallpaper.nature

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleObserver

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.CipherFacade
import com.chad.library.adapter.base.module.LoadMoreModule

class NatureWallPaperListC3Adapter(activity: Activity,mData: ArrayList<WallPaperBean>)
    : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.nature_item_home_tab_list_c3, mData), LoadMoreModule,
    LifecycleObserver {
    var activity: Activity = activity
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindItemView(holder, item)
    }
    private fun bindItemView(holder: BaseViewHolder, item: WallPaperBean) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.imgHomeTabListItem)
        imageView.setBackgroundColor(pickBackgroundColor(holder.layoutPosition))
        // Loads reSizeImg as it stands, with no fallback to imgUrls when it is null or empty.
        Glide.with(context).load(item.reSizeImg).into(imageView)
        val imgWallpaperType = holder.itemView.findViewById<ImageView>(R.id.imgWallpaperType)
        if (item.vipFeatures == 1) {
            imgWallpaperType.visibility = View.VISIBLE
            imgWallpaperType.setImageResource(R.mipmap.ic_home_list_item_vip_tag)
        } else {
            imgWallpaperType.visibility = View.GONE
        }
    }
    /**
     * Cells at positions 3, 7, 11 and so on are black and the rest are dark gray; a negative
     * position leaves a negative remainder and lands on black.
     */
    private fun pickBackgroundColor(index: Int): Int {
        return when (index % 4) {
            0 -> Color.DKGRAY
            1 -> Color.DKGRAY
            2 -> Color.DKGRAY
            3 -> Color.BLACK
            else -> Color.BLACK
        }
    }
}
