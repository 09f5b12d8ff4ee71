package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/** Main-tab switches from the app config. */
@Keep
class MainTabBean {
    var controlAppStyle: Boolean? = null
    var naturalStatus: Boolean? = null
}
