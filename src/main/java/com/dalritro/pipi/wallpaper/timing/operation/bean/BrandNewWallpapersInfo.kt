/*
 * Holds the wallpaper list plus the background image URL and colour for the brand-new-wallpapers
 * operation.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

/**
 * 描述 : 全新壁纸取值类
 */
@Keep
class BrandNewWallpapersInfo {
    var wps: ArrayList<WallpapersInfoImp> = ArrayList()
    var bgUrl: String? = ""
    var bgColor: String? = ""
}
