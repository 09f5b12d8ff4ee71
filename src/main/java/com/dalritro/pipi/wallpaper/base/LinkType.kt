package com.dalritro.pipi.wallpaper.base

import unnamed.CipherFacade

/**
 * The app's outside links (customer service, user group, short-video accounts); the addresses are hidden.
 */
enum class LinkType(val url: String) {
    QQ_CUSTOMER_SERVICES(CipherFacade.decode("")),
    QQ_GROUP(CipherFacade.decode("")),
    DOU_YIN(CipherFacade.decode("")),
    KUAI_SHOU(CipherFacade.decode(""))
}
