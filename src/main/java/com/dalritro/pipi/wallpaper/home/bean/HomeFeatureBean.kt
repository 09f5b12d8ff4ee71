package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * An entry of the home list's feature row: name, icon, corner tag (0 none, 1 new, 2 hot) and
 * the page it opens.
 */
@Keep
@Serializable
class HomeFeatureBean(
    var name: String = "",
    var imgUrl: String? = null,
    var tagType: Int = 0,
    var linkType: Int = 0,
    var linkUrl: String? = null
)
