/*
 * Holds the new-user free VIP state, including the success text that GainNewBoyVipDialog reads
 * through NewPeopleVipStore. It nests the offer text and the user's progress. @Keep preserves the
 * field names.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.CipherFacade

@Keep
class NewPeopleVipBean {
    var pop = 0

    var freeVipStatus = 0

    /**
     * 免费领取成功后提示文案
     */
    var freeVipCompleteDoc = ""
    /**
     * Nullable, so the offer or progress may be absent.
     */
    var freeVipContent: FreeVipContent? = null
    var userFreeVipInfo: UserFreeVipInfo? = null

    override fun toString(): String {
        // Nested objects print through their own toString, or as "null".
        return "${CipherFacade.keyedTransform("")}$pop" +
                "${CipherFacade.keyedTransform("")}$freeVipStatus" +
                "${CipherFacade.keyedTransform("")}$freeVipCompleteDoc" +
                "${CipherFacade.keyedTransform("")}$freeVipContent" +
                "${CipherFacade.keyedTransform("")}$userFreeVipInfo)"
    }
}
