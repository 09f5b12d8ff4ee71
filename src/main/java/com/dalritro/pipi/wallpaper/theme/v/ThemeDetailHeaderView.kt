/*
 * Shows a theme's preview header: a horizontally paged carousel of preview images with a row of
 * index dots below it, and one wallpaper slot that either plays a muted, looping video on a
 * TextureView or shows a still image. The carousel and the dot adapter get the same carousel list,
 * so their positions line up one to one. A scroll listener moves the highlighted dot once paging
 * settles. The lazily built player is shared by the size listener, showWallpaper and
 * releasePlayer, so releasePlayer must come after the last showWallpaper call.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Matrix
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.PreImgBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean

import unnamed.BaseViewComponent
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize

class ThemeDetailHeaderView(
    var context: AppCompatActivity,
    var rootView: View,
    var themeBean: ThemeBean
) : BaseViewComponent() {

    /**
     * Built on first use. REPEAT_MODE_ONE loops the current item without end, playWhenReady starts
     * playback as soon as the item is prepared, and volume 0 mutes it.
     */
    private val exoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            volume = 0f
        }
    }

    private val adapter by lazy {
        Adapter()
    }

    private val indexAdapter by lazy {
        IndexAdapter()
    }

    /**
     * Construction hands control to the inherited execute(), so rootView must already hold the
     * header layout when this object is created.
     */
    init {
        execute()
    }

    override fun bindListeners() {
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reacting only once the list is idle keeps the dot from flickering through
                    // intermediate positions. The snap helper leaves one page fully visible, and
                    // its position becomes the highlighted dot. If no page is fully visible, the
                    // call returns NO_POSITION (-1), which matches no dot.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val pos = (rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager
                                as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        indexAdapter.currentIndex = pos
                        // Every dot is rebound so that the old highlight is cleared as well as the
                        // new one drawn.
                        indexAdapter.notifyDataSetChanged()
                    }
                }
            })
        exoPlayer.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                // The safe call skips the fit when the layout has no playerView.
                rootView.findViewById<TextureView>(R.id.playerView)?.also {
                    fitTextureView(
                        it,
                        it.measuredWidth.toFloat(),
                        it.measuredHeight.toFloat(),
                        videoSize.width.toFloat(),
                        videoSize.height.toFloat()
                    )
                }
            }
        })
    }

    // Scales the video so it fills the view while keeping its aspect ratio, centered (center crop).
    private fun fitTextureView(
        textureView: TextureView,
        view_width: Float,
        view_height: Float,
        video_width: Float,
        video_height: Float
    ) {
        try {
            val matrix = Matrix()
            val scalex = view_width / video_width
            val scaley = view_height / video_height
            // TextureView stretches each frame to the view's size, so sx and sy undo that stretch
            // and bring the frame back to the video's own proportions.
            val sx = video_width / view_width
            val sy = video_height / view_height
            matrix.postScale(sx, sy)
            // The larger of the two fill ratios is used, so the video covers the whole view and
            // the other axis overflows. For a 1080x1920 view and a 1920x1080 video, scalex is
            // 0.5625 and scaley is 1.778, so scaley wins. The content becomes 3413x1920 and is
            // shifted by (1080 - 3413) / 2 ≈ -1167 to center it.
            if (scalex < scaley) {
                matrix.preScale(scaley, scaley)
                matrix.postTranslate((view_width - video_width * scaley) / 2, 0f)
            } else {
                matrix.preScale(scalex, scalex)
                matrix.postTranslate(0f, (view_height - video_height * scalex) / 2)
            }
            textureView.setTransform(matrix)
            textureView.postInvalidate()
        } catch (e: Exception) {
        }
    }

    override fun loadCarousels() {
        // When carousels is null, both adapters keep whatever list they already had.
        themeBean.carousels?.also {
            adapter.setList(it)
            indexAdapter.setList(it)
        }
    }

    override fun initViews() {
        exoPlayer.setVideoTextureView(rootView.findViewById(R.id.playerView))
        // The snap helper makes each fling stop on exactly one page, which lets the idle listener
        // treat the first fully visible item as the current page.
        PagerSnapHelper().attachToRecyclerView(rootView.findViewById(R.id.rcvThemeDetailHeaderImgList))
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvThemeDetailHeaderImgList).adapter = adapter
        // This sets how close to the end of the list, in items, the load-more module triggers.
        adapter.loadMoreModule.preLoadNumber = 3

        rootView.findViewById<RecyclerView>(R.id.rcvIndex).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rootView.findViewById<RecyclerView>(R.id.rcvIndex).adapter = indexAdapter
    }

    override fun onDestroy() {
    }

    inner class Adapter :
        BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_pre_header_list),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: PreImgBean) {
            Glide.with(context)
                .load(item.url)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        }
    }

    inner class IndexAdapter :
        BaseQuickAdapter<PreImgBean, BaseViewHolder>(R.layout.item_theme_detail_header_index) {
        /**
         * Position of the page currently shown. It starts at 0, so the first dot is highlighted
         * before any scroll.
         */
        var currentIndex = 0
        override fun convert(holder: BaseViewHolder, item: PreImgBean) {
            // The position is compared rather than the item, so equal items still get separate
            // dots.
            if (currentIndex == holder.layoutPosition) {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                    .setImageResource(R.drawable.bg_ffffff_circle)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imgIndex)
                    .setImageResource(R.drawable.bg_80ffffff_circle)
            }
        }

    }

    fun showWallpaper(wallpaperBean: ThemeWallpaperBean) {
        // wpType 0 plays wpUrl as video, and any other value shows it as a still image.
        // setMediaItem replaces whatever was loaded, and prepare is required before the new item
        // can play.
        if (wallpaperBean.wpType == 0) {
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.GONE
            exoPlayer.setMediaItem(
                MediaItem.fromUri(wallpaperBean.wpUrl),
            )
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            // Pausing rather than stopping keeps the item loaded while the player is hidden.
            exoPlayer.pause()
            rootView.findViewById<TextureView>(R.id.playerView).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.imgStatic).visibility = View.VISIBLE
            val wallpaperUrl = wallpaperBean.wpUrl
            // Custom wallpapers are loaded from wpUrl parsed as a Uri, while others pass the
            // string straight to Glide.
            if (wallpaperBean.isCustom) {
                Glide.with(context).load(Uri.parse(wallpaperUrl))
                    .into(rootView.findViewById<ImageView>(R.id.imgStatic))
            } else {
                Glide.with(context)
                    .load(wallpaperUrl).into(rootView.findViewById<ImageView>(R.id.imgStatic))
            }
        }
    }

    /**
     * A released ExoPlayer cannot be used again. Because exoPlayer is lazy, calling this before
     * any other use builds a player only to release it.
     */
    fun releasePlayer() {
        exoPlayer.release()
    }
}
