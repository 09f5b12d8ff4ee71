package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** Theme styles a widget editor offers (ThemeStyleView: first item THEME1, the others THEME2). */
enum class WidgetTheme {
    THEME1,
    THEME2
}
