package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One layer of a gravity (4D) wallpaper: its order, picture and optional mask picture.
 */
@Keep
class GravityGroup : Serializable {
    var index: Int = 0
    var imgUrl: String? = null
    var maskUrl: String? = null
}
