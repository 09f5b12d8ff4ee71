package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Description: 本地路径实体
 *
 */
@Keep
class LocalPathBean(var path: String = "", var type: Int = 0): Serializable
