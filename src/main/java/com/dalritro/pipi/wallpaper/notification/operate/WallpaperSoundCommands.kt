// The notification's sound switch tells the running video wallpaper to mute (sound off) or unmute (sound on).
package com.dalritro.pipi.wallpaper.notification.operate

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService

fun VideoWallpaperService.Companion.startWallpaper(mContext: Context) =
    sendSoundCommand(mContext, VideoWallpaperService.COMMAND_MUTE)

fun VideoWallpaperService.Companion.stopWallpaper(mContext: Context) =
    sendSoundCommand(mContext, VideoWallpaperService.COMMAND_UNMUTE)

private fun sendSoundCommand(context: Context, command: String) {
    val intent = Intent(context, VideoWallpaperService::class.java)
    intent.putExtra(VideoWallpaperService.EXTRA_COMMAND, command)
    context.startService(intent)
}
