/*
 * Binds one page of the static-image wallpaper detail list: each bind shows the set-wallpaper
 * button, loads the wallpaper bitmap with Glide, wires the click handlers and records the holder
 * with its bean in the controller's holders map, keyed by layout position. The itemView tag
 * records whether the button is showing, and a tap on the root toggles between the two states by
 * reading that tag. When the bitmap arrives, the callback checks the holders map and drops results
 * meant for a holder that has since been bound to a different bean.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DetailItem
import unnamed.WallpaperVideoController

/**
 *  Description:处理静态图制作壁纸的预览
 *
 */
class Detail4StaticMakeAdapter(activity: AppCompatActivity, name: String?, var callback: WallpaperVideoController) : BaseDetailAdapter(activity, 1, name, R.layout.layout_wallpaper_detail_4_static_make) {
    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindStaticImage(holder, bean)
        setupClickListeners(holder, bean)
        callback.holders.put(holder.layoutPosition, DetailItem(holder, bean))
    }

    private fun bindStaticImage(holder: BaseViewHolder, bean: WallPaperBean) {
        showSetWallpaperButton(holder, bean)
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE

        // Loads into a custom target instead of straight into the view, so the bitmap can be
        // checked against the current binding before it is shown and then passed on to
        // loadFirstImage.
        Glide.with(context)
            .asBitmap()
            .load(bean.wallpaperImg)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The holder has been bound to another wallpaper since this request.
                    if (callback.holders[holder.layoutPosition]?.bean !== bean) return
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                    loadFirstImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), bean)
                }
                // No placeholder is applied when the request is cleared, so the ImageView keeps
                // whatever bitmap it last received.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun showSetWallpaperButton(holder: BaseViewHolder, bean: WallPaperBean) {
        // A tag of true means the button is visible; the flRoot click handler reads this to decide
        // which way to toggle.
        holder.itemView.tag = true
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility = View.VISIBLE
    }

    private fun hideSetWallpaperButton(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility = View.GONE
    }

    private fun setupClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { view ->
            if (DebouncingUtils.isValid(view, 1000)) {
                onSetClick(holder, bean)
            }
        }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { view ->
            if (holder.itemView.tag == true) {
                hideSetWallpaperButton(holder, bean)
            } else {
                showSetWallpaperButton(holder, bean)
            }
        }
    }
}
