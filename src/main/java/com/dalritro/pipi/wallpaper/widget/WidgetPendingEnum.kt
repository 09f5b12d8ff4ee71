package com.dalritro.pipi.wallpaper.widget

/** Request codes of the legacy widgets' PendingIntents. */
enum class WidgetPendingEnum(val code: Int) {
    ICON_WIDGET_ACTIVITY_DAY_RECOMMEND(20001)
}
