package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/**
 * The popular recommendation page's content: its wallpapers.
 */
@Keep
class PopularRecommendBean {
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
