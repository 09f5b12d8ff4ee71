/*
 * Daily recommendation data: a day string, a renew flag and recommendation text.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** 
 * 描述: 每日推荐
 *
 */
@Keep
class HomeDayRecommendInfo {
     var dayStr: String = ""
     var renew: Boolean = false
     var recommendDoc: String = ""
}
