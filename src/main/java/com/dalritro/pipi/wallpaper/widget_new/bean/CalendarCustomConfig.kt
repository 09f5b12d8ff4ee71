/*
 * Holds the editable look of a calendar widget, namely its text color, background and alpha, and
 * builds starting values from a widget code. ofWidgetCode compares the code with the two regular
 * calendar WidgetType codes, each tied to a fixed text color and a background image. Any other
 * code falls back to black text on a background made from a CipherFacade.deKey color string.
 * fromCode is just another entry to the same lookup.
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
 * 日历
 */
@Keep
data class CalendarCustomConfig(
        var textColor: ColorBean,
        var backgroundColor: BackgroundColorChoose,
        var alpha : Int,
) {
    companion object {
        // Other names the callers use
        fun fromCode(code: String) = ofWidgetCode(code)
        /**
         * The match is on exact string equality, so an unknown or mistyped code returns the
         * fallback instead of failing. For example, Calendar_Regular_2.code gives white text on
         * bg_widget_cute_clouds_22_1 at alpha 100.
         */
        fun ofWidgetCode(widgetCode : String) : CalendarCustomConfig {
            return when (widgetCode){
                WidgetType.Calendar_Regular_1.code -> CalendarCustomConfig(
                    textColor = ColorBean.fromColorInt(Color.GRAY),
                    backgroundColor = BackgroundColorChoose.fromResource(R.mipmap.bg_widget_non_mainstream_red_22_1),
                    alpha = 100
                )
                WidgetType.Calendar_Regular_2.code -> CalendarCustomConfig(
                    textColor = ColorBean.fromColorInt(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.fromResource(R.mipmap.bg_widget_cute_clouds_22_1),
                    alpha = 100
                )
                else                     -> {
                    CalendarCustomConfig(
                        ColorBean.fromColorInt(Color.BLACK),
                        BackgroundColorChoose.fromColorString(CipherFacade.deKey("")),
                        100
                    )
                }
            }
        }
    }

    /**
     * Three CipherFacade.deKey fragments are placed before textColor, backgroundColor and alpha,
     * so the toString of each field appears inside the result. Only the closing ")" is a literal.
     */
    override fun toString() : String {
        return buildString {
            append(CipherFacade.deKey(""))
            append(textColor)
            append(CipherFacade.deKey(""))
            append(backgroundColor)
            append(CipherFacade.deKey(""))
            append(alpha)
            append(")")
        }
    }


}
