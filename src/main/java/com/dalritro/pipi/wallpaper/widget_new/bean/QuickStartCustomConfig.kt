/*
 * Supplies the default text color, background choice and alpha for the Quick_Start_Alipay and
 * Quick_Start_WeChat widget codes, each in three sizes. Any other code gets a black-text default.
 * Unlike the bar config there is no app list, only appearance settings.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.CipherFacade

/**
 * Data-class equality and copy() cover the three appearance fields.
 */
@Keep
data class QuickStartCustomConfig(

    /**
     * letter颜色
     */
    var textColor: ColorBean,

    /**
     * 背景色
     */
    var backgroundColor: BackgroundColorChoose,

    /**
     * 透明度
     */
    var alpha: Int
) {
    companion object {
        /**
         * Exact string match on WidgetType codes. Both named groups currently give identical
         * configs, and the fallback differs only in text color.
         */
        fun createByWidgetType(widgetType: String): QuickStartCustomConfig {
            return when (widgetType) {
                // All three sizes of this family share one default: white text, the shared decoded
                // background, alpha 100.
                WidgetType.Quick_Start_Alipay_22.code,
                WidgetType.Quick_Start_Alipay_42.code,
                WidgetType.Quick_Start_Alipay_44.code -> {
                    QuickStartCustomConfig(
                        ColorBean.fromColorInt(Color.WHITE),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
                // Same values as the group above, so changing one group's defaults does not affect
                // the other.
                WidgetType.Quick_Start_WeChat_22.code,
                WidgetType.Quick_Start_WeChat_42.code,
                WidgetType.Quick_Start_WeChat_44.code -> {
                    QuickStartCustomConfig(
                        ColorBean.fromColorInt(Color.WHITE),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
                else -> {
                    // Reached for any unmatched code, including empty or unknown strings.
                    QuickStartCustomConfig(
                        ColorBean.fromColorInt(Color.BLACK),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
            }
        }
    }
}
