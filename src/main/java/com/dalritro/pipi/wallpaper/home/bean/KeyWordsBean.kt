package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Description: 首页关键词 实体
 *
 */
@Keep
class KeyWordsBean : Serializable {
    var wd: String = "" // 关键词
     var id: Int = 0 // id
}
