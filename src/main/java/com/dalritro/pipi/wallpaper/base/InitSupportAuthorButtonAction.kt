/*
 * Picks the first subscription product that has a free trial and a display amount, and copies that
 * amount into PayManager's pay text and commodity code.
 */
package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.CipherFacade

/**
 * 初始化支持作者按钮
 */
val InitSupportAuthorButtonAction: (ArrayList<VipProductBean>) -> Unit = {
    for (productBean in it) {
        if (PayManager.isSubscription(productBean)
            && productBean.freeDay > 0
            && !TextUtils.isEmpty(productBean.showAmount)
        ) {
            PayManager.payText = productBean.showAmount + CipherFacade.decode("")
            PayManager.commodityCode = productBean.showAmount + CipherFacade.decode("")
            break
        }
    }
}
