/*
 * Serializable holder for one large image: its address in two separate fields, its width and
 * height as nullable strings, and a position index.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Description: 大图信息
 *
 */
@Keep
class BigImageBean : Serializable {
    var img_url: String? = "" // 图片地址
    var width: String? = "" // 图片宽
    var height: String? = "" // 图片高
    var index: Int = 0 // 图片序号
    var imgUrl: String = ""
}
