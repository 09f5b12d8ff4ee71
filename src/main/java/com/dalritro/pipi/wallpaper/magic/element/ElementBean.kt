package com.dalritro.pipi.wallpaper.magic.element

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A magic wallpaper's effect material: its number (the cached file name), icon and kind.
 */
@Keep
class ElementBean : Serializable {
    var id: Int = 0
    var materialNo: String? = null
    var imgUrl: String? = null
    var type: Int = 0
}
