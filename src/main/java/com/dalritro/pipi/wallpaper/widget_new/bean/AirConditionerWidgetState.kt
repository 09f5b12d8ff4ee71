/*
 * Immutable snapshot of the air conditioner widget's controls, each with a default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.IntRange
import androidx.annotation.Keep

/**
 * IntRange on temperature is only a lint hint; nothing here rejects values outside 16 to 30.
 */
@Keep
data class AirConditionerWidgetState(
    val state: Boolean = true,
    val mode: Int = 1,
    val windSpeed: Int = 3,
    @IntRange(from = 16, to = 30) val temperature: Int = 26, // 默认26℃
    val windDirection: Int = 1,
)
