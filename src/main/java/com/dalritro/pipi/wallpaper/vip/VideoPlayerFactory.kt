package com.dalritro.pipi.wallpaper.vip

import android.content.Context

import unnamed.VideoPlayer
import unnamed.VideoPlayer.VideoPlayerBuilder

class VideoPlayerFactory(private val context: Context) : () -> VideoPlayer {

    override fun invoke(): VideoPlayer {
        val player = VideoPlayerBuilder(context).build()
        player.repeatMode = 1
        player.addListener(VipProductViewVideoPlayerListener())
        player.volume = 0f
        return player
    }

}
