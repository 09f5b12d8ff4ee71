package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/**
 * Sounds of the wooden fish widget ([resId] is the raw audio WoodenFishPlayer plays).
 * Only the default sound is named by the code; its audio is a short silent placeholder.
 */
enum class WoodenFishSound(val resId: Int) {
    Crisp(R.raw.wooden_fish_crisp);

    /** The name saved in the widget config. */
    var soundName: String = name
}
