/*
 * Wraps a nullable WidgetInfoBean list that is empty by default.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

@Keep
/**
 * 功能描述：    微件信息bean
 */
 data class WidgetDetailInfoDto(
        val widgetInfoList: List<WidgetInfoBean>? = listOf(),
)
