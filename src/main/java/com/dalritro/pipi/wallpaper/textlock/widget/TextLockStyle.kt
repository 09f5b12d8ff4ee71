package com.dalritro.pipi.wallpaper.textlock.widget

/** Render style of the lock cells (plv_textLockStyle attribute value). */
enum class TextLockStyle(val code: Int) {
    NORMAL(0),
    RESET(1)
}
