/*
 * Concrete goods entry with text amounts, a discount text and an integer discount id.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep

@Keep
class VipRealBean {
    var actualAmount: String = ""
    var actualGoodsId: String = ""

    var discountAmount: String = ""
    var discountDoc: String = ""
    var discountId = 0
}
