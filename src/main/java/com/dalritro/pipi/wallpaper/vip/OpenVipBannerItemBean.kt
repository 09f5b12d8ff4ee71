/*
 * Holds one banner entry's user name and head image URL, which VipBannerAdapter shows on each
 * banner page.
 */
package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.Keep

import unnamed.CipherFacade

@Keep
class OpenVipBannerItemBean {

    override fun toString() = CipherFacade.decode("") +
            this.userName +
            CipherFacade.decode("") + this.userHeadUrl + ")"

    var userName: String? = ""
    var userHeadUrl: String? = ""
}
