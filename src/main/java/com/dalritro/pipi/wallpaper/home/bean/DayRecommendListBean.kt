package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/**
 * One page of the daily recommendation list: one entry per day.
 */
@Keep
class DayRecommendListBean {
    var list: ArrayList<DayRecommendDetailsBean>? = null
}
