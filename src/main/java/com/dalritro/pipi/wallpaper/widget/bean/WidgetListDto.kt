package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

//小组件列表数据
@Keep
data class WidgetListDto(
    val widgetCategoryList: List<WidgetCategoryDto>? = emptyList(),
    val widgetInfoList: List<WidgetInfoDto>? = emptyList()
)
