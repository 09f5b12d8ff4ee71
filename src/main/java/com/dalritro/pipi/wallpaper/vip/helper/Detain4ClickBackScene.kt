package com.dalritro.pipi.wallpaper.vip.helper

/** How a back press on a VIP page ended: leave, or the retain offer was paid / failed. */
enum class Detain4ClickBackScene { CLOSE, PAY_SUCCESSFUL, PAY_FAIL }
