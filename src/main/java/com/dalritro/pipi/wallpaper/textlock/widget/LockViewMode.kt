package com.dalritro.pipi.wallpaper.textlock.widget

/** Touch mode of TextLockerView: type cell texts, draw a new pattern, unlock, or closed. */
enum class LockViewMode {
    INPUT_TEXT, DRAW_LINE, UNLOCK, CLOSE
}
