/*
 * Shows assorted wallpaper items as pages that each load a cover image with Glide and share one
 * muted, looping ExoPlayer. playVideo moves that player onto the TextureView of the row at a
 * position and records it as playingPosition. When the player reports a video size, its listener
 * centre-crops the video in that row. convert starts the first row automatically, and release
 * frees the shared player.
 */
package com.dalritro.pipi.wallpaper.assorted.adapter

import android.app.Activity
import android.view.TextureView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import android.graphics.Matrix
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.ExoPlayer

class VideoPreviewAdapter(val activity: Activity) : BaseQuickAdapter<AssortedWallpaperBean, BaseViewHolder>(R.layout.item_assorted_wallpaper_video), LoadMoreModule {

    private var playingPosition: Int = 0

    /**
     * Built on first use. Repeat-one mode and volume 0 make each clip loop silently, and
     * playWhenReady starts it as soon as it is prepared.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            setRepeatMode(Player.REPEAT_MODE_ONE)
            setPlayWhenReady(true)
            setVolume(0f)

            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    // The row is found by playingPosition, so the size is applied to whichever row
                    // last called playVideo; if that row has no holder, for example off screen,
                    // nothing is transformed.
                    val holder = recyclerView?.findViewHolderForLayoutPosition(playingPosition)
                    if (holder != null) {
                        // These are measured sizes, so an unmeasured view gives 0 and the
                        // transform call returns without change.
                        val f = holder.itemView.findViewById<TextureView>(R.id.surfaceView).measuredHeight.toFloat()
                        val f1 = holder.itemView.findViewById<TextureView>(R.id.surfaceView).measuredWidth.toFloat()
                        setTextureViewTransform(holder.itemView.findViewById(R.id.surfaceView), f1, f, videoSize.width.toFloat(), videoSize.height.toFloat())
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        exoPlayer.play()
                    }
                }
            })
        }
    }

    fun playVideo(position: Int, holder: BaseViewHolder? = null) {
        // Uses the given holder, or else the one currently laid out at that position; with
        // neither, it returns without touching the player or playingPosition.
        val h = holder ?: recyclerView?.findViewHolderForLayoutPosition(position) ?: return
        playingPosition = position
        val item = data[position]
        val mediaItem = MediaItem.Builder().setUri(item.videoUrl).setMediaId(position.toString()).build()
        // The player has a single video output, so attaching it here detaches it from the row it
        // played in before, and only one row plays at a time.
        exoPlayer.setVideoTextureView(h.itemView.findViewById(R.id.surfaceView))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun convert(holder: BaseViewHolder, item: AssortedWallpaperBean) {
        Glide.with(context).load(item.imgUrl).into(holder.itemView.findViewById<ImageView>(R.id.surfaceImageView))
        // The holder is passed in directly, so playVideo does not need to look it up for row 0.
        if (holder.layoutPosition == 0) {
            playVideo(0, holder)
        }
    }

    /** Centre-crops the video into the view: scales it to cover the view, keeping its aspect. */
    private fun setTextureViewTransform(view: TextureView, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float) {
        // A zero or negative size, such as an unmeasured view or an unknown video size, leaves the
        // current transform in place.
        if (viewWidth <= 0f || viewHeight <= 0f || videoWidth <= 0f || videoHeight <= 0f) return
        val scale = maxOf(viewWidth / videoWidth, viewHeight / videoHeight)
        val matrix = Matrix()
        // The scales are relative to the frame the TextureView already stretched to its own size.
        // Example: a 1080x1920 view with 1920x1080 video gives scale = max(0.5625, 1.778) = 1.778,
        // so x is scaled by 1920*1.778/1080 ≈ 3.16 and y by 1.0 about the centre.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f)
        view.setTransform(matrix)
    }

    fun release() {
        exoPlayer.release()
    }
}
