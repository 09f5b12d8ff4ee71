/*
 * Extends XPanelConfig with a weather area setting and has its own factory. Companion members are
 * not inherited, so callers must use XPanelSimpleWeatherConfig.forWidgetType to get this type. The
 * base factory returns a plain XPanelConfig.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.CipherFacade

@Keep
class XPanelSimpleWeatherConfig(
    var customArea: EditConfig.CustomAreaWeather = EditConfig.CustomAreaWeather(LocationBean.defaultLocation()),
    textColor: ColorBean = ColorBean.fromColor(Color.WHITE),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromString(CipherFacade.decode("")),
    alpha: Int = 100
) : XPanelConfig(textColor, backgroundColor, alpha) {

    companion object Factory {
        // Other names the callers use
        fun createDefault(code: String) = forWidgetType(code)
        fun defaultConfig(code: String) = forWidgetType(code)
        fun forWidgetType(widgetTypeCode: String): XPanelSimpleWeatherConfig {
            return when (widgetTypeCode) {
                // Only the 42 size passes 4 as the second CustomAreaWeather argument. Every other
                // code, known or not, gets the constructor defaults: the default location, white
                // text and alpha 100.
                WidgetType.XPanel_Simple_Weather_42.code -> { //简洁天气
                    XPanelSimpleWeatherConfig(EditConfig.CustomAreaWeather(LocationBean.defaultLocation(), 4))
                }
                else -> {
                    XPanelSimpleWeatherConfig()
                }
            }
        }
    }
}
