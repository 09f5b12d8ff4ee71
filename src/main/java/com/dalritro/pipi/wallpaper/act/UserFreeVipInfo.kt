/*
 * Tracks the user's free VIP task progress: completed sets against required sets, plus a countdown
 * and a title. Numbers default to zero and the title to an empty string.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.CipherFacade

@Keep
class UserFreeVipInfo {
    /**
     * 倒计时时间
     */
    var countdownTime: Long = 0

    /**
     * 已设置
     */
    var alreadySetCount = 0

    /**
     * 需设置
     */
    var needSetCount = 0

    var title: String = ""

    override fun toString(): String {
        // Prints in the order title, needed, already set, countdown.
        return "${CipherFacade.keyedTransform("")}$title${CipherFacade.keyedTransform("")}$needSetCount" +
                "${CipherFacade.keyedTransform("")}$alreadySetCount${CipherFacade.keyedTransform("")}" +
                "$countdownTime)"
    }

}
