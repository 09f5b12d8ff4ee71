package com.dalritro.pipi.wallpaper.base

/**
 * 挽留用户时的默认回调，不做任何处理
 */
val DetainUserAction: (Int) -> Unit = {
}
