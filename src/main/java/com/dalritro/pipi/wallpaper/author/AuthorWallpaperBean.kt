package com.dalritro.pipi.wallpaper.author

import androidx.annotation.Keep

/** An author's wallpaper counts, shown in the author page's two tab titles: videos (dynamic) and pictures (static). */
@Keep
data class AuthorWallpaperBean(
    var dynamicCount: Int = 0,
    var staticCount: Int = 0
)
