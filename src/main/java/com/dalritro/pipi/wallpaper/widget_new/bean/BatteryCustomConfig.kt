/*
 * Holds the battery widget's text color, background and alpha, with defaults picked by widget
 * code. As a data class, it compares by these three fields and can be copied with changes.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.CipherFacade

@Keep
data class BatteryCustomConfig(
    var textColor: ColorBean,
    var backgroundColor: BackgroundColorChoose,
    var alpha : Int = 100) {

    /**
     * fromCode and create both just delegate to createDefault.
     */
    companion object BatteryCustomConfigFactory {
        // Other names the callers use
        fun fromCode(code: String) = createDefault(code)
        fun create(code: String) = createDefault(code)
        fun createDefault(widgetCode: String): BatteryCustomConfig {
            // Only XPanel_Mlik_TEA_BEAR_22 gives a different result: gray text on its own mipmap
            // background. The two expression codes and every other code get white text on a
            // transparent background, so the first branch has the same result as the fallback.
            // Alpha stays at 100 in every case.
            return if (widgetCode == WidgetType.XPanel_Expression_12.code || widgetCode == WidgetType.XPanel_Expression_21.code) {
                BatteryCustomConfig(ColorBean.fromColor(Color.WHITE), BackgroundColorChoose.fromResource(android.R.color.transparent))
            } else if (widgetCode == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
                BatteryCustomConfig(ColorBean.fromColor(Color.GRAY), BackgroundColorChoose.fromResource(R.mipmap.bg_widget_milk_tea_bear_22_1))
            } else{
                BatteryCustomConfig(ColorBean.fromColor(Color.WHITE), BackgroundColorChoose.fromResource(android.R.color.transparent))
            }
        }
    }
}
