package com.dalritro.pipi.wallpaper.core

/** What the video live wallpaper plays: one video, or a carousel of several. */
enum class WallpaperMode { SINGLE, MULTICLASS }
