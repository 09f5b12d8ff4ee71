/*
 * Serializable holder for a list of LandingBean items plus an index into it, so both can be passed
 * as one object.
 */
package com.dalritro.pipi.wallpaper.landing.data

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import java.io.Serializable

/**
 * @Description Landing列表
 */
@Keep
class LandingBeanList : Serializable {
    //Landing数据集
    private var list: ArrayList<LandingBean>? = null
    //Landing数据集中的位置
    var position: Int = 0

    /**
     * Returns null until setListData has been called.
     */
    fun getListData(): ArrayList<LandingBean>? {
        return list
    }

    fun setListData(list: ArrayList<LandingBean>) {
        this.list = list
    }
}
