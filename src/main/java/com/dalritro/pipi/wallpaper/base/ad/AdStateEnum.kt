package com.dalritro.pipi.wallpaper.base.ad

/** Where an AdShower's ad is: not asked yet, loaded, shown, failed to load/show, finished, closed. */
enum class AdStateEnum { INITIAL, LOADED, LOAD_FAILED, SHOWED, SHOW_FAILED, FINISH, CLOSE }
