package com.dalritro.pipi.wallpaper.charge_theme.dialog_set

/** Choice made in ChargeThemeSetDialog / SoundSetDialog: unlock by an ad, by VIP, or cancel. */
enum class SetType {
    watchAd, vipUnlock, cancel
}
