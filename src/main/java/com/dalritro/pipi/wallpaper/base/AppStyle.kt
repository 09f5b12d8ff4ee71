package com.dalritro.pipi.wallpaper.base

/** Whether the main tabs come in the natural style or not. */
enum class AppStyle { NATURAL_MODE, NO_NATURAL_MODE }
