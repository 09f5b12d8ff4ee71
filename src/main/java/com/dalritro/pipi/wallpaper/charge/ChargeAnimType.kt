package com.dalritro.pipi.wallpaper.charge

/** Kind of charging animation: a video wallpaper or a Lottie theme; code is what ChargeManager stores. */
enum class ChargeAnimType(val code: Int) {
    VIDEO(0),
    LOTTIE(1)
}
