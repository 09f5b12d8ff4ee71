package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One element picture of an element ("landing") wallpaper group. */
@Keep
class LandingElementBean : Serializable {
    var id: Int = 0
    var imgUrl: String? = null
}
