package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/*
 * Built-in avatars and dials the widget editors offer ([resName] is what the config saves).
 * Only the entries the code names are known; art the code doesn't name is a placeholder.
 */

/** Avatars of the smart panel widget. */
enum class CustomAvatarEnum(val resId: Int) {
    Default(R.mipmap.fingertip_img_default_avatar);

    val resName: String get() = name
}

/** Apple Watch dials of the iOS-style panel. */
enum class AppWatchEnum(val resId: Int) {
    Default(R.drawable.w_widget_art_placeholder);

    val resName: String get() = name
}

/** Heads of the shaking avatar picture widget. */
enum class ShakeAvatarEnum(val previewResId: Int) {
    Type1(R.mipmap.img_widget_crativity_shake_avatar_head_1);

    val resName: String get() = name
    val resId: Int get() = previewResId
}

/** Avatars of the desktop audio widget (none named by the code). */
enum class DesktopAudioAvatarEnum(val resId: Int) {
    ;

    val resName: String get() = name
}
