package com.dalritro.pipi.wallpaper.base

/**
 * 按分组获取商品列表时的默认空回调
 */
val GroupProductListStartAction: () -> Unit = {
}
