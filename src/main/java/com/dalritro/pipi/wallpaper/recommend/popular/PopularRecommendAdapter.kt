/*
 * Binds each wallpaper item in a list row, showing its cover image through Glide and a looping
 * video through ExoPlayer on top of it. Each call to convert builds a fresh player in setupVideo
 * and stores it in the shared player field, replacing the previous one. The video view is attached
 * and shown only once the player reports ready, and the cover image is hidden at that point.
 * release() acts only on the player the field holds at that moment.
 */
package com.dalritro.pipi.wallpaper.recommend.popular

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

class PopularRecommendAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_popular_recommend) {
    /**
     * Holds the player from the most recent setupVideo call, and is null after release().
     */
    private var player: ExoPlayer? = null
    private val logTag = CipherFacade.decode("")

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // The like count is followed by a decoded suffix.
        holder.itemView.findViewById<TextView>(R.id.setUpSum).text = "${item.likeNumStr}${CipherFacade.decode("")}"
        Glide.with(context)
            .load(item.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage))
        // Runs after the image load so the cover shows while the video is still loading.
        setupVideo(holder, item)
        Tag.instance.log(
            "${CipherFacade.decode("")}${holder.itemId}"
        )
    }

    private fun setupVideo(holder: BaseViewHolder, item: WallPaperBean) {
        // A new player is built on every bind, and REPEAT_MODE_ONE on the next lines loops the
        // single media item.
        val builder = ExoPlayer.Builder(context).build()
        player = builder
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.instance.log(CipherFacade.decode(""))
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.instance.log("${CipherFacade.decode("")}${error.errorCodeName}")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Tag.instance.log(CipherFacade.decode(""))
                    }
                    Player.STATE_BUFFERING -> {
                        Tag.instance.log(CipherFacade.decode(""))
                    }
                    // The view is set up and given the player only at this point, so the row keeps
                    // showing the cover image until playback can start.
                    Player.STATE_READY -> {
                        Tag.instance.log(CipherFacade.decode(""))
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).useController = false
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).visibility = View.VISIBLE
                        holder.itemView.findViewById<StyledPlayerView>(R.id.popularRecommendSurfaceView).player = player

                        player?.play()
                        // Hiding the image lets the now-visible player view show through.
                        holder.itemView.findViewById<ImageView>(R.id.popularRecommendImage).visibility = View.GONE
                    }
                    Player.STATE_ENDED -> {
                        Tag.instance.log(
                            CipherFacade.decode("")
                        )
                    }
                }
            }
        })
        // item.videoUrl must be non-null; otherwise `!!` here throws NullPointerException before
        // any media is set.
        Tag.instance.log("${CipherFacade.decode("")}${item.videoUrl!!}")
        val fromUri = MediaItem.fromUri(item.videoUrl!!)
        player?.setMediaItem(fromUri)
        player?.setVideoScalingMode(2)
        val guideShown = WallPaperModuleHelper.instance.isGuideShown()
        Log.d(logTag, "${CipherFacade.decode("")}${guideShown}")
        // Playback is muted when the guide is reported as shown, and full volume otherwise.
        if (guideShown) {
            player?.volume = 0f
        } else {
            player?.volume = 1f
        }
        // Starts loading the media; the listener's STATE_READY branch then calls play().
        player?.prepare()
    }

    /**
     * Pauses and releases the held player, then clears the field so later safe calls do nothing.
     */
    fun release() {
        player?.pause()
        player?.release()
        player = null
    }
}
