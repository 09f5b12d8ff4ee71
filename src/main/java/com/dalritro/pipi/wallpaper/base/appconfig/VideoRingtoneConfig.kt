package com.dalritro.pipi.wallpaper.base.appconfig

import androidx.annotation.Keep

/** Video ring-tone switch from the app config (natureEnable == 1: on). */
@Keep
class VideoRingtoneConfig {
    private var natureEnable: Int = 0

    fun getNatureEnable(): Int = natureEnable
}
