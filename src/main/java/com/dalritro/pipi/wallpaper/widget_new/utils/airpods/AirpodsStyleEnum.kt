package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade

/**
 * Styles of the AirPods pop-up: [widgetCode] matches the server's widget, [resName] is the Lottie
 * asset folder, [resId] the cover shown in the style list.
 */
enum class AirpodsStyleEnum(val widgetCode: String, val resId: Int) {
    Xiao(CipherFacade.decode(""), R.mipmap.ic_airpods_style_xiao_case),
    Taikongren(CipherFacade.decode(""), R.mipmap.ic_airpods_style_taikongren_case);

    val resName: String get() = name
    /** The name the style's use is recorded under. */
    val recordName: String get() = name
}
