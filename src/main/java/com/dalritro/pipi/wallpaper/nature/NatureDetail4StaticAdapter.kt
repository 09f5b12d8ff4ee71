/*
 * Shows static nature wallpapers in a detail list. For each bound item, convert loads the image,
 * wires the buttons, then records the holder and its wallpaper in the shared dataSource.holders
 * map under its layout position. refreshItem and the image callback both read that map, so it must
 * be filled before either can act on an item. The visibility of the floating button layer is
 * tracked in itemView.tag, which the root click handler reads to toggle it.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.DetailItem
import unnamed.WallpaperVideoController

/**
 * 静态详情适配器
 */
class NatureDetail4StaticAdapter(
  activity: AppCompatActivity,
  title: String?,
  dataSource: WallpaperVideoController
) : BaseDetailAdapter(
  activity, 1,title,
  R.layout.layout_wallpaper_detail_4_static_nature
) {
  /**
   * Holds the controller whose holders map this adapter fills in convert and reads in refreshItem
   * and the image callback.
   */
  lateinit var dataSource: WallpaperVideoController

  init {
    this.dataSource = dataSource
  }


  /**
   * 预加载逻辑
   */
  override fun refreshItem(position: Int) {
    // Any failure is swallowed, so a position with no recorded item, or one holding another type,
    // makes this call a no-op.
    try {
      val vj = dataSource.holders[position] as DetailItem
      bindPlaceholder(vj.holder, vj.bean)
    } catch (_: Exception) {

    }
  }

  /**
   * 展示内容逻辑
   */
  override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
    bindMedia(holder, bean)
    bindClickListeners(holder, bean)
    // Runs after the image request has started, and the callback reads this entry, so a later bind
    // at the same position replaces it and makes older results stale.
    dataSource.holders.put(holder.layoutPosition, DetailItem(holder, bean))
  }

  private fun bindPlaceholder(holder: BaseViewHolder, bean: WallPaperBean){
  }

  /**
   * 展示主题内容
   */
  private fun bindMedia(holder: BaseViewHolder, bean: WallPaperBean) {
    // Every newly bound item starts with the float layer shown and the tag set to true.
    showFloatLayer(holder, bean)
    bindPlaceholder(holder, bean)
    // The player view is set to zoom-fill and to show no playback controls.
    holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
      .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
    holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
    Glide.with(activity)
      .asBitmap()
      .load(bean.wallpaperImg)
      .into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
          // The holder has been bound to another wallpaper since this request.
          if (dataSource.holders[holder.layoutPosition]?.bean !== bean) return
          holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(bitmap)
          bindWallpaperImage(holder.itemView.findViewById<ImageView>(R.id.ivDetail), bean)
        }

        override fun onLoadCleared(drawable: Drawable?) {

        }

      })
  }

  /**
   * 功能按钮绑定
   */
  private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
    // 设置壁纸点击
    holder.itemView.findViewById<LinearLayout>(R.id.setWallpaper).setOnClickListener {
      // Taps on the same view less than 1000 ms apart are ignored.
      if (!DebouncingUtils.isValid(it, 1000)) {
        return@setOnClickListener
      }
      applyWallpaper(holder, bean)
    }
    //切换按钮显示点击
    holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
      // Only a tag of exactly true hides the layer; null or false shows it.
      if (holder.itemView.tag == true) {
        hideFloatLayer(holder, bean)
      } else {
        showFloatLayer(holder, bean)
      }
    }
  }

  private fun showFloatLayer(holder: BaseViewHolder, bean: WallPaperBean) {
    holder.itemView.tag = true
    holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
  }

  private fun hideFloatLayer(holder: BaseViewHolder, bean: WallPaperBean) {
    holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    holder.itemView.tag = false
  }

}
