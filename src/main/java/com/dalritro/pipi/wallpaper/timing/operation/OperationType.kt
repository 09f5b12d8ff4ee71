package com.dalritro.pipi.wallpaper.timing.operation

/**
 * Scheduled operation content: the extra id the alarm broadcast carries, the interval until the
 * next request and the PendingIntent request code.
 */
enum class OperationType(val id: Int, val interval: Long, val requestCode: Int) {
    brandNewWallpapers(1, 6 * 60 * 60 * 1000L, 1001),
    dailyRecommendation(2, 24 * 60 * 60 * 1000L, 1002),
    timeWidgets(3, 60 * 60 * 1000L, 1003),
    iconTimeWidgets(4, 60 * 60 * 1000L, 1004)
}
