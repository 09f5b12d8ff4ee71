package com.dalritro.pipi.wallpaper.main.ad

/**
 * The times the main screen's ad pacing keeps: when the last ad started, and today's use time.
 */
enum class TimeType(val typeName: String) {
    adStartTime("adStartTime"),
    todayTime("todayTime")
}
