package com.dalritro.pipi.wallpaper.base

/**
 * 弹出挽留窗口时的默认回调，不做任何处理
 */
val PopDetainUserAction: (Int) -> Unit = {
}
