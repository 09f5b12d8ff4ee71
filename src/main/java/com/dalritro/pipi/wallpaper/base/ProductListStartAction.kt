package com.dalritro.pipi.wallpaper.base

/**
 * 获取商品列表时的默认空回调
 */
val ProductListStartAction: () -> Unit = {
}
