package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/**
 * 功能描述：    小部件列表
 */
@Keep
data class WidgetInfoDto(
        val categoryCode: String? = "",
        val widgetList: ArrayList<WidgetInfoBean>? = ArrayList(),
)
