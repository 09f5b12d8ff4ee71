/*
 * Holds a creativity widget's background and alpha, and maps each widget code to its starting
 * background. Every preset passes only a background, so alpha stays at its default of 100. Both
 * image resources and the framework transparent color go through
 * BackgroundColorChoose.fromResource. fromCode and createDefault forward to ofWidgetCode
 * unchanged.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.CipherFacade

/**
 * 创意工具
 */
@Keep
open class CreativityConfig(
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColorString(CipherFacade.deKey("")),
    var alpha: Int = 100
) {
    companion object {
        // Other names the callers use
        fun fromCode(code: String) = ofWidgetCode(code)
        fun createDefault(code: String) = ofWidgetCode(code)
        /**
         * Unlike the clock and calendar fallbacks, an unmatched code does not get a plain color.
         * Any code outside the listed cases, including an unknown one, gets the
         * img_widget_creativity_fan1_22_1 image.
         */
        fun ofWidgetCode(widgetCode : String): CreativityConfig {
            return when (widgetCode) {
                WidgetType.Creativity_Fan3_22.code           -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(R.mipmap.img_widget_creativity_fan3_22_1))
                }
                WidgetType.Creativity_Fan2_22.code           -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(R.mipmap.img_widget_creativity_fan2_22_1))
                }
                WidgetType.Creativity_Record1_22.code        -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(R.mipmap.img_widget_creativity_record1_22_1))
                }
                // The framework transparent color is passed as a resource id, so this preset has
                // no background picture.
                WidgetType.Creativity_FlyingSpaceman_22.code -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(android.R.color.transparent))
                }
                WidgetType.Creativity_FerrisWheel_22.code    -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(R.mipmap.bg_widget_creativity_ferriswheel_22_2))
                }
                // Both air-conditioner sizes share one transparent preset. There is no per-size
                // image here, unlike the clock branches.
                WidgetType.Creativity_AirConditioner_22.code,
                WidgetType.Creativity_AirConditioner_42.code -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(android.R.color.transparent))
                }

                else                                         -> {
                    CreativityConfig(BackgroundColorChoose.fromResource(R.mipmap.img_widget_creativity_fan1_22_1))
                }
            }
        }
    }
}
