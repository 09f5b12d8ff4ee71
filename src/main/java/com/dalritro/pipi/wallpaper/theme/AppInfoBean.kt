/*
 * Describes one app entry for a theme: its name, package, theme id, icon and icon URL, plus the
 * select and enable2Set flags read by the icon list adapters.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class AppInfoBean(
    //app名称
    var label: String = "",
    //app包名
    var packageName: String = "",
    //对应主题id
    var themeId: Long = 0,
    //app图标
    var icon: Drawable? = null,
    //图标地址
    var url: String? = "",
    //选中标识
    var select: Boolean = false,
    //启用设置
    var enable2Set: Boolean = false
) : Serializable
