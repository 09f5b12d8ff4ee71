/*
 * Home list entry that pairs an integer type with an optional WallPaperBean.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import unnamed.CipherFacade

/** 
 * 描述: 首页 item 类
 *
 */
@Keep
class HomeItemBean {
    var type: Int = 0
    var data: WallPaperBean? = null
    /**
     * Joins type and data with runtime separators; a null data prints as "null".
     */
    override fun toString(): String {
        return "${CipherFacade.keyedTransform("")}$type${CipherFacade.keyedTransform("")}$data)"
    }
}
