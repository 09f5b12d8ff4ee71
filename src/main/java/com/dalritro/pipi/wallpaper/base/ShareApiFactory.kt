package com.dalritro.pipi.wallpaper.base

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.CipherFacade

/**
 * 获取微信分享的api接口
 */
val ShareApiFactory: () -> IWXAPI = {
    WXAPIFactory.createWXAPI(MainApplication.appInstance, CipherFacade.decode(""), false)
}
