package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct

/** The previews' other name for the tapping screen's launcher companion. */
val WoodenFishTappingAct.Launcher.LAUNCHER: WoodenFishTappingAct.Launcher get() = this
