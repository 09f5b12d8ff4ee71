package com.dalritro.pipi.wallpaper.notification.operate

/**
 * The actions of the resident notification, by the id its broadcast intent carries.
 */
enum class PendingIntentEnum(val id: Int) {
    Sound(1),
    SwitchPreview(2),
    TimeSwitchPreview(3),
    LayoutBackground(4)
}
