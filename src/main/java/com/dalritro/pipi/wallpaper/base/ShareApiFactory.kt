package com.dalritro.pipi.wallpaper.base

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.StringDecoder

/**
 * 获取微信分享的api接口
 */
val ShareApiFactory: () -> IWXAPI = {
    WXAPIFactory.createWXAPI(MainApplication.appInstance, StringDecoder.decode(""), false)
}
