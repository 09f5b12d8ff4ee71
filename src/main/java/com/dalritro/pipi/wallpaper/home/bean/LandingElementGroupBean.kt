/*
 * Serializable group of landing-page elements with a code, name, image and element list;
 * elementTotal is stored separately and is not computed from the list.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Description: 落地页素材分组Bean
 *
 */
@Keep
class LandingElementGroupBean : Serializable {
    var groupCode: String? = null

    var groupName: String? = null

    var imgUrl: String? = null

    var elements: ArrayList<LandingElementBean> = ArrayList()

    var elementTotal: Int = 0

}
