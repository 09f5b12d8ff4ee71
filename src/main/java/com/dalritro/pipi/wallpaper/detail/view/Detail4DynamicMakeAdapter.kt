/*
 * Binds one dynamic-make wallpaper detail page: it loads the wallpaper image into ivDetail, sets
 * up the video surface to zoom with no controls, and sets click listeners that forward to the base
 * adapter's decorate, apply and set actions. Whether the float overlay is shown is kept in
 * itemView.tag as a Boolean. showFloat and hideFloat write that tag, and toggleFloat reads it on
 * each root tap. convert records each holder and bean in the shared WallpaperVideoController cache
 * by position, and refreshItem later looks them up there.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.layout_wallpaper_detail_4_dynamic_make.view.*

import unnamed.DetailItem
import unnamed.WallpaperVideoController

/**
 * 详情页界面适配器-动态制作
 */
class Detail4DynamicMakeAdapter(
    activity: AppCompatActivity,
    title: String?,
    var cache: WallpaperVideoController
) : BaseDetailAdapter(activity, 0, title, R.layout.layout_wallpaper_detail_4_dynamic_make) {

    /**
     * 绑定界面内容
     */
    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean) {
        // Every bind starts with the overlay shown and the tag set to true, so a recycled holder
        // never keeps the hidden state from an earlier item.
        showFloat(holder, bean)
        bindPlaceholder(holder, bean)
        // Zoom mode crops the video to fill the frame, and with useController false no playback
        // controls are drawn.
        holder.itemView.surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.surfaceView.useController = false
        holder.itemView.ivDetail.visibility = View.VISIBLE
        // Glide is bound to the activity, so the image load follows that activity's lifecycle.
        Glide.with(activity).load(bean.wallpaperImg).into(holder.itemView.ivDetail)
    }



    private fun bindPlaceholder(holder: BaseViewHolder, bean: WallPaperBean) {
    }


    /**
     * 绑定点击事件
     */
    private fun bindClicks(holder: BaseViewHolder, bean: WallPaperBean) {
        // Each listener captures this holder and bean, so the listeners are replaced on every
        // rebind and always act on the current item.
        holder.itemView.clDecorate.setOnClickListener { onDecorateClick(this, holder, bean, it) }
        holder.itemView.clCharge.setOnClickListener { onChargeClick(this, holder, bean, it) }
        holder.itemView.setWallpaper.setOnClickListener { onSetWallpaperClick(this, holder, bean, it) }
        holder.itemView.flRoot.setOnClickListener { toggleFloat(holder, this, bean, it) }
    }


    private fun showFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        // The tag is the only record of overlay state, and toggleFloat reads it, so it must stay
        // in step with clFloat's visibility.
        holder.itemView.tag = true
        holder.itemView.clFloat.visibility = View.VISIBLE
    }

    private fun hideFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.clFloat.visibility = View.GONE
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindContent(holder, bean)
        bindClicks(holder, bean)
        // The entry is keyed by layoutPosition and replaces any earlier item at that index, which
        // lets refreshItem find the holder by position.
        cache.holders[holder.layoutPosition] = DetailItem(holder, bean)
    }

    override fun refreshItem(index: Int) {
        // If the lookup or the cast to DetailItem throws, the exception is caught and the call
        // does nothing.
        try {
            val item = cache.holders[index] as DetailItem
            bindPlaceholder(item.holder, item.bean)
        }catch (ex: java.lang.Exception) {
        }
    }

    companion object {
        private fun onSetWallpaperClick(
            adapter: Detail4DynamicMakeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            v: View
        ) {
            adapter.onSetClick(holder, bean)
        }

        private fun toggleFloat(
            holder: BaseViewHolder,
            adapter: Detail4DynamicMakeAdapter,
            bean: WallPaperBean,
            v: View
        ) {
            // Only a tag of exactly true counts as shown, so false, null or a non-Boolean tag all
            // lead to showFloat; the first tap after a bind hides the overlay.
            val isShow = holder.itemView.tag == true
            if (isShow) {
                adapter.hideFloat(holder, bean)
            } else {
                adapter.showFloat(holder, bean)
            }
        }




        private fun onDecorateClick(
            adapter: Detail4DynamicMakeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            v: View
        ) {
            adapter.onDecorateClick(holder, bean)
        }

        private fun onChargeClick(
            adapter: Detail4DynamicMakeAdapter,
            holder: BaseViewHolder,
            bean: WallPaperBean,
            v: View
        ) {
            // The charge area forwards to the base adapter's onApplyClick, not to a
            // charge-specific handler.
            adapter.onApplyClick(holder, bean)
        }
    }
}
