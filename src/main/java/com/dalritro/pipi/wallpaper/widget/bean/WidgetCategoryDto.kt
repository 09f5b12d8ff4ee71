package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/**
 * 功能描述：    微件分类列表
 */
@Keep
data class WidgetCategoryDto(

    val categoryCode: String? = "",

    val categoryName: String? = "",

    val checkStatus: Int? = 0,
)
