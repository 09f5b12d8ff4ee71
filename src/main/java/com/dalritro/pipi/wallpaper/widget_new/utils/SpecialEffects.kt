package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/**
 * Full-screen desktop effects (DesktopWidgetOverlay plays the Lottie animation in assets folder
 * [folderName]); [resId] is the icon in the effect picker (placeholder art).
 */
enum class SpecialEffects(val resId: Int) {
    Buddha(R.drawable.w_special_effect_placeholder),
    Knock_Woodenfish(R.drawable.w_special_effect_placeholder),
    Purse(R.drawable.w_special_effect_placeholder),
    Cold(R.drawable.w_special_effect_placeholder),
    Hot(R.drawable.w_special_effect_placeholder);

    /** The name saved in the widget config. */
    val effectName: String get() = name
    val folderName: String get() = name
}
