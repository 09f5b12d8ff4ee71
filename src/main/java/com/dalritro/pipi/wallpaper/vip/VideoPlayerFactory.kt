/*
 * Each call builds a new muted ExoPlayer that loops and has a VipProductViewVideoPlayerListener
 * attached.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer

class VideoPlayerFactory(private val context: Context) : () -> ExoPlayer {

    override fun invoke(): ExoPlayer {
        val player = ExoPlayer.Builder(context).build()
        // 1 is Player.REPEAT_MODE_ONE, so the current item replays endlessly.
        player.repeatMode = 1
        player.addListener(VipProductViewVideoPlayerListener())
        player.volume = 0f
        return player
    }

}
