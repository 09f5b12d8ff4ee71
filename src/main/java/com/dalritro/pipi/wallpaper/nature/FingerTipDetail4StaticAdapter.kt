/*
 * An adapter for the static-wallpaper detail page. For each item, convert shows the floating
 * overlay, fills in the collect state, count and name, and sets up the player view. It then loads
 * the wallpaper bitmap through Glide into ivDetail, attaches the click listeners, and records the
 * holder and its bean in holderStore.holders under the item's layout position. itemView.tag
 * mirrors whether the overlay is shown and is true while it is visible; a tap on the root view
 * reads the tag to toggle the overlay. The set-wallpaper, download and collect taps are debounced
 * to 1000 ms before they call the base-class actions.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DetailItem
import unnamed.WallpaperVideoController

class FingerTipDetail4StaticAdapter(
    activity: AppCompatActivity,
    recommendId: String?,
    holderStore: WallpaperVideoController
) : BaseDetailAdapter(activity, 1, recommendId, R.layout.fingertip_layout_wallpaper_detail_4_static) {

    var holderStore: WallpaperVideoController = holderStore

    /**
     * showFloat runs first, so every bound item starts with its overlay visible and its tag set to
     * true. This holds even when a recycled view was last left hidden.
     */
    private fun bindMedia(holder: BaseViewHolder, bean: WallPaperBean) {
        showFloat(holder, bean)
        bindInfo(holder, bean)
        // The player view is set to zoom and has its controls turned off, while the static image
        // stays visible on top of it.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(hostContext())
            .asBitmap()
            .load(bean.wallpaperImg)
            .into(object : CustomTarget<Bitmap>() {
                // The bitmap is set before onImageLoaded is called, so that callback sees the
                // image view already filled.
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(bitmap)
                    onImageLoaded(holder.itemView.findViewById<ImageView>(R.id.ivDetail), bean)
                }

                // Nothing is done here with the placeholder when the load is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun bindInfo(holder: BaseViewHolder, bean: WallPaperBean) {
        showCollectState(holder.itemView.findViewById(R.id.ivCollect), bean.collectStatus)
        showCollectCount(holder.itemView.findViewById(R.id.tvCollect), bean.collectNum)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = bean.wallpaperName
    }

    override fun onPositionChanged(position: Int) {

    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener {
            // DebouncingUtils.isValid returns false when the same view was clicked less than 1000
            // ms before, so a quick double tap starts setting the wallpaper only once.
            if (!DebouncingUtils.isValid(it, 1000)) {
                return@setOnClickListener
            }
            startSetWallpaper(holder, bean)
        }

        // 下载
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            // This looks up the same ivDownload view that was clicked, so the debounce is keyed to
            // that view just as `it` would be.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivDownload), 1000)) {
                return@setOnClickListener
            }
            startDownload(holder, bean)
        }

        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // A comparison with true treats a null or non-Boolean tag as hidden, so such a tap
            // shows the overlay.
            if (holder.itemView.tag == true) {
                hideFloat(holder, bean)
            } else {
                showFloat(holder, bean)
            }
        }

        // 点赞、取消点赞
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000)) {
                return@setOnClickListener
            }
            toggleCollect(bean)
        }
    }

    private fun showFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        // The tag and the visibility are changed together, so the root click's toggle stays in
        // step with what is on screen.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    private fun hideFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        holder.itemView.tag = false
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindMedia(holder, bean)
        bindClickListeners(holder, bean)
        // The entry is stored under layoutPosition, so binding again at the same position replaces
        // the earlier holder and bean stored there.
        holderStore.holders[holder.layoutPosition] = DetailItem(holder, bean)
    }

}
