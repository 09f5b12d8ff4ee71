/*
 * Binds each WallPaperBean into a cell of the nature_item_home_tab_list_c2 layout for a
 * BaseQuickAdapter list with load-more support. The library calls convert for each visible row,
 * and convert hands off to bindItemView. That method tints the cell by its position and loads a
 * preview through Glide. It also shows a VIP tag for flagged items and writes the wallpaper name
 * when an app-style check and a flag check both pass.
 */
package com.dalritro.pipi.wallpaper.nature

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.AppConfig2
import unnamed.CipherFacade
import com.chad.library.adapter.base.module.LoadMoreModule

class NatureWallPaperListC2Adapter(activity: Activity,mData: ArrayList<WallPaperBean>)
    : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.nature_item_home_tab_list_c2, mData), LoadMoreModule,
    LifecycleObserver {
    var activity: Activity = activity
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindItemView(holder, item)
    }
    private fun bindItemView(holder: BaseViewHolder, item: WallPaperBean) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.imgHomeTabListItem)
        imageView.setBackgroundColor(pickBackgroundColor(holder.layoutPosition))
        // Prefers reSizeImg; when it is null or empty, falls back to the first entry of imgUrls,
        // or to an empty string if that list is missing or empty.
        val imgSrc = when {
            item.reSizeImg.isNullOrEmpty() -> item.imgUrls?.firstOrNull().orEmpty()
            else -> item.reSizeImg
        }
        Glide.with(context).load(imgSrc).into(imageView)

        val imgWallpaperType = holder.itemView.findViewById<ImageView>(R.id.imgWallpaperType)
        if (item.vipFeatures == 1) {
            imgWallpaperType.visibility = View.VISIBLE
            imgWallpaperType.setImageResource(R.mipmap.ic_home_list_item_vip_tag)
        } else {
            imgWallpaperType.visibility = View.GONE
        }
        // The name is written only when both checks pass; otherwise this method does not touch the
        // TextView.
        if (AppManager.isAppStyleEnabled() && AppConfig2.FlagSwitch.currentFlag() == CipherFacade.decrypt("")) {
            holder.itemView.findViewById<TextView>(R.id.tv_wp_name).text = item.wallpaperName
        }
    }
    /**
     * Position 7 gives 7 % 4 = 3 and black, and 5 gives 1 and dark gray, so every fourth cell is
     * black; a negative position leaves a negative remainder and falls to black.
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
