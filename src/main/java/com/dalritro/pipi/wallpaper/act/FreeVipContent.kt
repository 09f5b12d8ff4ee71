/*
 * Data holder for the free VIP offer text: a title, a gift line and a nullable list of rule lines.
 * @Keep stops shrinking tools from renaming or removing it.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.CipherFacade

@Keep
class FreeVipContent {
    var title: String = ""
    var rulesDoc: List<String>? = null
    var giftDoc: String =""

    override fun toString(): String {
        // Labels come from CipherFacade.keyedTransform, and a null rulesDoc prints as "null".
        return "${CipherFacade.keyedTransform("")}$title${CipherFacade.keyedTransform("")}$giftDoc${CipherFacade.keyedTransform("")}$rulesDoc)"
    }
}
