/*
 * Holds the editable look of a clock widget: text color, background, alpha and a 24-hour flag. It
 * also builds presets from a widget code. The class is open and every constructor argument has a
 * default, so ClockWeatherConfig can extend it with no arguments. That gives black text, a
 * CipherFacade.deKey color background, alpha 100 and 24-hour time. fromCode, createDefault and
 * ofWidgetCode all return the same lookup result.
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
 * 时钟
 */
@Keep
open class ClockCustomConfig(
    var textColor: ColorBean = ColorBean.fromColorInt(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColorString(CipherFacade.deKey("")),
    var alpha: Int = 100,
    var is24HourFormat : Boolean = true
) {
    @JvmName("is24HourFormatNow") fun is24HourFormat(): Boolean = is24HourFormat

    companion object {
        // Other names the callers use
        fun fromCode(code: String) = ofWidgetCode(code)
        fun createDefault(code: String) = ofWidgetCode(code)
        /**
         * No branch passes is24HourFormat, so every preset keeps the default true. When several
         * sizes share a branch, a nested when picks the background. For example,
         * Clock_Simple_44.code enters the basic branch and gets gray text,
         * bg_widget_simple_clock_44_1 and alpha 100.
         */
        fun ofWidgetCode(widgetCode: String): ClockCustomConfig {
            return when (widgetCode) {
                WidgetType.Clock_Kulomi_22.code    -> ClockCustomConfig(
                    textColor = ColorBean.fromColorInt(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.fromResource(R.mipmap.bg_widget_kulomi_clock_22_1),
                    alpha = 100
                )
                WidgetType.Clock_Kulomi_42.code    -> ClockCustomConfig(
                    textColor = ColorBean.fromColorInt(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.fromResource(R.mipmap.bg_widget_kulomi_clock_42_1),
                    alpha = 100
                )
                /**基础**/
                WidgetType.Clock_Simple_22.code,
                WidgetType.Clock_Simple_42.code,
                WidgetType.Clock_Simple_44.code    -> ClockCustomConfig(
                    textColor = ColorBean.fromColorInt(Color.GRAY),
                    backgroundColor = BackgroundColorChoose.fromResource(
                        when (widgetCode) {
                            // The inner when checks widgetCode again. Since the outer branch
                            // admits only the three simple codes, its else can only mean
                            // Clock_Simple_22.
                            WidgetType.Clock_Simple_42.code -> R.mipmap.bg_widget_simple_clock_42_1
                            WidgetType.Clock_Simple_44.code -> R.mipmap.bg_widget_simple_clock_44_1
                            else                            -> R.mipmap.bg_widget_simple_clock_22_1
                        }
                    ),
                    alpha = 100
                )
                /**活力**/
                WidgetType.Clock_Vitality_22.code,
                WidgetType.Clock_Vitality_42.code  -> ClockCustomConfig(
                    textColor = ColorBean.fromColorInt(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.fromResource(
                        when (widgetCode) {
                            // Only the two vitality codes reach this branch, so the inner else
                            // stands for Clock_Vitality_22.
                            WidgetType.Clock_Vitality_42.code -> R.mipmap.bg_widget_vitality_clock_42_1
                            else                              -> R.mipmap.bg_widget_vitality_clock_22_1
                        }
                    ),
                    alpha = 100
                )
                else                               -> {
                    // An unmatched code, including one from another widget family, gets the same
                    // values as the no-argument constructor defaults.
                    ClockCustomConfig(
                        ColorBean.fromColorInt(Color.BLACK),
                        BackgroundColorChoose.fromColorString(CipherFacade.deKey("")),
                        100
                    )
                }
            }
        }
    }
}
