package com.dalritro.pipi.wallpaper.detail.view

/** What a detail page's buttons do: set the wallpaper, set it as text-lock background, or as decoration. */
enum class AdapterMode { COMMON, TEXT_LOCK, DECORATE }
