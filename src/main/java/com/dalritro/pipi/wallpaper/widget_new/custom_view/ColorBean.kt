package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep

/** A text colour of a widget (TextColorView, the widget configs); disable = "no colour chosen". */
@Keep
data class ColorBean(
    val color: Int,
    val disable: Boolean = false
) {
    companion object {
        fun fromColor(color: Int) = ColorBean(color)
        fun fromColorInt(color: Int) = ColorBean(color)
        fun of(color: Int) = ColorBean(color)
        fun create(color: Int) = ColorBean(color)
    }
}
