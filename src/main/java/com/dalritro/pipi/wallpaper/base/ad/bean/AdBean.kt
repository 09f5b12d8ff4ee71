package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep

/** The ad master switch from the server: adOpenState 0 = ads off, 1 = on. */
@Keep
class AdBean {
    var adOpenState: Int? = null
}
