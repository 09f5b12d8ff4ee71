/*
 * Full-screen popup that plays the video at type.url in a loop with ExoPlayer. The player is built
 * the first time videoPlayer is read, which happens when onCreate attaches it to the
 * StyledPlayerView. onDestroy pauses and releases it.
 */
package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.widget.ImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

class CourseVideoDialog(var mContext: Context, var type: CourseType): BaseFullScreenPopupView(mContext) {

    private val videoPlayerLazy = lazy {
        // The builder sets looping, autoplay and full volume, and prepare() starts loading so
        // playback begins once it is ready.
        ExoPlayer.Builder(this.mContext).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            setPlayWhenReady(true)
            setMediaItem(MediaItem.fromUri(this@CourseVideoDialog.type.url))
            setVolume(1f)
            prepare()
        }
    }
    private val videoPlayer: ExoPlayer get() = videoPlayerLazy.value

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_course_video
    }

    override fun onCreate() {
        super.onCreate()

        val imgClose = findViewById<ImageView>(R.id.imgClose)
        imgClose.setOnClickListener {
            dismiss()
        }
        val playerView = findViewById<StyledPlayerView>(R.id.playerView)
        playerView.useController = true
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        playerView.player = videoPlayer
    }

    /**
     * A released ExoPlayer cannot be reused, and the lazy keeps that same instance, so this dialog
     * object cannot play again.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.pause()
        videoPlayer.release()
    }

}
