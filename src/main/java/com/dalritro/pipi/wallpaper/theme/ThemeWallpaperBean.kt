package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

import java.io.Serializable

import unnamed.WallPaperExecItem

@Keep
class ThemeWallpaperBean(
    var wpId: Int = 0,
    var wpType: Int = 0,
    var wpUrl: String = "",
    var coverUrl: String? = "",
) : Serializable, WallPaperExecItem {
    var isCustom = false

    override val execVipFeatures: Int
        get() = 0
    override val execAuthorPhoto: AuthorBean?
        get() = null
    override fun getExecId(): String {
        return wpId.toString()
    }
}
