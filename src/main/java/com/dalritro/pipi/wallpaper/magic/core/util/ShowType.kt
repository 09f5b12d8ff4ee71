package com.dalritro.pipi.wallpaper.magic.core.util

/** Whether an element wallpaper is drawn as the preview (the one chosen now) or as the set wallpaper. */
enum class ShowType { preview, wallpaper }
