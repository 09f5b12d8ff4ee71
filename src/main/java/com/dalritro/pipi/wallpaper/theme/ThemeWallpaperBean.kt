/*
 * A serializable wallpaper entry of a theme, exposed through WallPaperExecItem with fixed values
 * of 0 for VIP features and a null author photo.
 */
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
    /**
     * Not a constructor parameter, so it starts as false on every new instance.
     */
    var isCustom = false

    override fun getExecVipFeatures(): Int = 0
    override fun getExecAuthorPhoto(): AuthorBean? = null
    override val itemType: Int get() = wpType
    override fun getExecId(): String {
        return wpId.toString()
    }
}
