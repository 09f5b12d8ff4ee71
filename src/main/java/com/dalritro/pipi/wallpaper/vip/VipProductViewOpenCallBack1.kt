package com.dalritro.pipi.wallpaper.vip

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * Default product callback of [VipProductView]; does nothing.
 */
object DefaultOpenCallBack : (VipProductBean) -> Unit {
    override fun invoke(bean: VipProductBean) {
    }
}
