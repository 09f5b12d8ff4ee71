package com.dalritro.pipi.wallpaper.gravity.core3

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.io.Serializable

/** The 4D wallpapers a preview pages through and the one it opens at. */
@Keep
class GravityBeanList : Serializable {
    var listData: ArrayList<GravityBean> = ArrayList()
    var position: Int = 0
}
