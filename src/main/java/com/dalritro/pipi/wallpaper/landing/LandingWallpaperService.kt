package com.dalritro.pipi.wallpaper.landing

import com.dalritro.pipi.wallpaper.landing.core.view.LandingService

/** The element ("landing") live wallpaper as registered with the system; LandingConfig checks for it by name. */
class LandingWallpaperService : LandingService()
