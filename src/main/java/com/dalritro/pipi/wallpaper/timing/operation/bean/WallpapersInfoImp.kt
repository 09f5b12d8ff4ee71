/*
 * Implements WallpaperItem with one mutable image URL that starts as an empty string.
 */
package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

import unnamed.WallpaperItem

/**
 * 描述 : 壁纸图片实体类
 */
@Keep
class WallpapersInfoImp : WallpaperItem {
    override var imgUrl: String = ""
}
