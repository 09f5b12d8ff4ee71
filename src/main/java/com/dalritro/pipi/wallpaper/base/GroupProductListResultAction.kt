package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * 商品列表接口结果
 */
val GroupProductListResultAction: (ArrayList<VipProductBean>) -> Unit = {
}
