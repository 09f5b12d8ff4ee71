/*
 * Holds a widget code and a custom name, both empty by default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class AirpodsConfig(val widgetCode: String = "", val customName: String = "")
