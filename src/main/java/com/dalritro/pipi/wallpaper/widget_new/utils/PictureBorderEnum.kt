package com.dalritro.pipi.wallpaper.widget_new.utils

/** Frames the picture widgets offer: name kept in the config, name reported, preview and frame art (none named by the code). */
enum class PictureBorderEnum(val borderName: String, val recordName: String, val previewResId: Int, val borderResId: Int) {
    ;
}
