/*
 * Holds the text colour, background and alpha that XPanel widget configs share, and maps a widget
 * type code to its defaults. The companion's forWidgetType builds a new config on each call, and
 * three other names forward to it unchanged. XPanelAppleWatchConfig and XPanelSimpleWeatherConfig
 * extend this class and pass those three arguments up to it.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.CipherFacade

/**
 * The class is open so subclasses can add fields. All three properties are var, so a caller can
 * edit a config from the factory in place.
 */
@Keep
open class XPanelConfig(
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromInt(Color.WHITE),
    var alpha: Int = 100
) {

    companion object Factory {
        // Other names the callers use
        fun fromCode(code: String) = forWidgetType(code)
        fun getPanelConfig(code: String) = forWidgetType(code)
        fun defaultConfig(code: String) = forWidgetType(code)
        /**
         * Codes are compared by string equality in branch order, so a code that appears in two
         * branches takes the first. Every branch yields alpha 100, either written out or taken
         * from the constructor default.
         */
        fun forWidgetType(widgetTypeCode: String): XPanelConfig {
            return when (widgetTypeCode) {
                // The sizes of one style share a config. Only the dinosaur style gives each size
                // its own text colour and background.
                WidgetType.XPanel_Astronaut_44.code, WidgetType.XPanel_Astronaut_42.code, WidgetType.XPanel_Astronaut_22.code -> { //宇航员
                    XPanelConfig(
                        ColorBean.fromColor(Color.GRAY),
                        BackgroundColorChoose.fromString(CipherFacade.decode("")),
                        100
                    )
                }
                WidgetType.XPanel_Classic_22.code, WidgetType.XPanel_Classic_42.code, WidgetType.XPanel_Classic_44.code -> { //经典
                    XPanelConfig(
                        ColorBean.fromColor(Color.BLACK),
                        BackgroundColorChoose.fromString(CipherFacade.decode("")),
                        100
                    )
                }
                // For example, XPanel_Dinosaur_42.code gives black text over
                // bg_widget_xpanel_dinosaur_42_1. The 22 size gives white text and the 44 size
                // gives blue text.
                WidgetType.XPanel_Dinosaur_22.code -> { //恐龙
                    XPanelConfig(
                        ColorBean.fromColor(Color.WHITE),
                        BackgroundColorChoose.fromInt(R.mipmap.bg_widget_xpanel_dinosaur_22_1)
                    )
                }
                WidgetType.XPanel_Dinosaur_42.code -> { //恐龙
                    XPanelConfig(
                        ColorBean.fromColor(Color.BLACK),
                        BackgroundColorChoose.fromInt(R.mipmap.bg_widget_xpanel_dinosaur_42_1)
                    )
                }
                WidgetType.XPanel_Dinosaur_44.code -> { //恐龙
                    XPanelConfig(
                        ColorBean.fromColor(Color.BLUE),
                        BackgroundColorChoose.fromInt(R.mipmap.bg_widget_xpanel_dinosaur_44_1)
                    )
                }
                WidgetType.XPanel_Fat_Shark_22.code, WidgetType.XPanel_Fat_Shark_42.code, WidgetType.XPanel_Fat_Shark_44.code -> { //肥鲨
                    XPanelConfig(
                        ColorBean.fromColor(Color.WHITE),
                        BackgroundColorChoose.fromString(CipherFacade.decode(""))
                    )
                }
                WidgetType.XPanel_Apple_Color_42.code -> { //苹果
                    XPanelConfig(
                        ColorBean.fromColor(Color.WHITE),
                        BackgroundColorChoose.fromInt(R.mipmap.bg_widget_xpanel_color_42_1)
                    )
                }
                else -> {
                    // Any code that no branch matches gets the same values as the classic branch:
                    // black text, a background from the same decode call and alpha 100.
                    XPanelConfig(
                        ColorBean.fromColor(Color.BLACK),
                        BackgroundColorChoose.fromString(CipherFacade.decode("")),
                        100
                    )
                }
            }
        }
    }
}
