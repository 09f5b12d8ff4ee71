/*
 * Binds one guest-mode wallpaper detail page: it shows the wallpaper image over a video surface
 * set to zoom with no controls, and wires two taps. One tap triggers set wallpaper, and a tap on
 * the root toggles a view group. Whether the group is shown is kept in itemView.tag, which
 * showGroup and hideGroup write and toggleGroup reads. convert also records each holder and bean
 * in the controller cache by layout position.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.layout_wallpaper_detail_4_guest.view.*

import unnamed.CipherFacade
import unnamed.DetailItem
import unnamed.WallpaperVideoController

/**
 * 详情页界面适配器-客态
 */
class Detail4GuestAdapter(
        activity: AppCompatActivity,
        var cache: WallpaperVideoController
) : BaseDetailAdapter(activity, 0, CipherFacade.keyedTransform(""), R.layout.layout_wallpaper_detail_4_guest) {

    /**
     * 绑定界面内容
     */
    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean) {
        // Each bind resets the group to shown with the tag set to true, so recycled holders start
        // in the same state.
        showGroup(holder, bean)

        holder.itemView.surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.surfaceView.useController = false
        holder.itemView.ivDetail.visibility = View.VISIBLE
        Glide.with(activity).load(bean.wallpaperImg).into(holder.itemView.ivDetail)
    }





    /**
     * 绑定点击事件
     */
    private fun bindClicks(holder: BaseViewHolder, bean: WallPaperBean) {
        // The listeners capture this holder and bean and are replaced on every rebind.
        holder.itemView.tvSetWallpaper.setOnClickListener { onSetWallpaperClick(this, holder, bean, it) }
        holder.itemView.flRoot.setOnClickListener { toggleGroup(holder, this, bean, it) }
    }



    private fun showGroup(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.group.visibility = View.VISIBLE
    }

    private fun hideGroup(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.group.visibility = View.GONE
    }

    /**
     * This ignores holder, bean and isVideo, and only hands the activity to
     * AppManager.runWithActivity.
     */
    override fun onSetClick(holder: BaseViewHolder, bean: WallPaperBean, isVideo: Boolean) {
        AppManager.runWithActivity(activity)
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindContent(holder, bean)
        bindClicks(holder, bean)
        // The entry replaces any earlier item stored at the same layoutPosition.
        cache.holders[holder.layoutPosition] = DetailItem(holder, bean)
    }

    companion object {
        private fun onSetWallpaperClick(adapter: Detail4GuestAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
            adapter.onSetClick(holder, bean)
        }

        private fun toggleGroup(holder: BaseViewHolder, adapter: Detail4GuestAdapter, bean: WallPaperBean, v: View) {
            // Only a tag of exactly true counts as shown; any other tag, including null, leads to
            // showGroup.
            val isShow = holder.itemView.tag == true
            if (isShow) {
                adapter.hideGroup(holder, bean)
            } else {
                adapter.showGroup(holder, bean)
            }
        }
    }
}
