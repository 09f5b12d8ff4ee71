/*
 * Holds the editable settings for the air conditioner widget: an effect toggle on top of the
 * background and alpha that are passed on to CreativityConfig.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

@Keep
class AirConditionerConfig(
    var effect: Boolean = false,
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResource(
        R.mipmap.bg_widget_crativity_shake_avatar_1
    ),
    alpha : Int = 100
) : CreativityConfig(backgroundColor, alpha) {

    companion object AirConditionerConfigFactory {
        // Other names the callers use
        fun fromCode(code: String) = createDefault(code)
        /**
         * The code is ignored, so every widget gets effect off, the default mipmap background and
         * alpha 100.
         */
        fun createDefault(widgetCode: String): AirConditionerConfig {
            return AirConditionerConfig()
        }
    }
}
