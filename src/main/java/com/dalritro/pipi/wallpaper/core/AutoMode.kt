package com.dalritro.pipi.wallpaper.core

/** When the multi-wallpaper carousel moves on: on a double tap, or every 1, 6 or 10 hours. */
enum class AutoMode(val des: String) {
    DOUBLE_CLICK("Double tap"),
    ONE_HOUR("Every hour"),
    SIX_HOUR("Every 6 hours"),
    TEN_HOUR("Every 10 hours"),
}
