package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** Where a widget editor's preview is shown: the category list (default) or the editing page. */
enum class WidgetProviderScene {
    WIDGET_LIST,
    WIDGET_DETAIL
}
