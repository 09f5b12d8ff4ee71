package com.dalritro.pipi.wallpaper.desktop.enum_class

/** What the dynamic island shows: the date, or the charge level while charging. */
enum class DesktopIslandType {
    DATE, CHARGE
}
