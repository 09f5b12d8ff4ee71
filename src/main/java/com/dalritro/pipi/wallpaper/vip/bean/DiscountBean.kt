/*
 * Plain holder for a discount's text amount and nullable name.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

@Keep
class DiscountBean {
    var amount: String = ""
    var name: String? = ""
}
