/*
 * Holds the editable settings of a wooden-fish creativity widget: text colour, tap text, special
 * effect, auto-tap mode and sound. The background colour and alpha go up to CreativityConfig. The
 * companion turns a widget type code into a starting config, and every entry point routes to
 * createForWidgetType.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.CipherFacade

/**
 * These settings are var so they can be changed in place. backgroundColor and alpha are plain
 * constructor parameters, so only CreativityConfig stores them.
 */
@Keep
class WoodenFishConfig(
    var textColor: ColorBean = ColorBean(Color.GRAY),
    var clickText: EditConfig.CustomText =  EditConfig.CustomText(CipherFacade.decrypt(""),CipherFacade.decrypt(""),8),
    var specialEffects : EditConfig.SpecialEffects =  EditConfig.SpecialEffects("",0),
    var autoClick: EditConfig.WoodenFishTappingMethod =  EditConfig.WoodenFishTappingMethod(false),
    var sound: EditConfig.WoodenFishSound =  EditConfig.WoodenFishSound(WoodenFishSound.Crisp.soundName),
    backgroundColor: BackgroundColorChoose =  BackgroundColorChoose.fromValue(CipherFacade.decrypt("")),
    alpha: Int = 100):CreativityConfig(backgroundColor = backgroundColor,alpha = alpha){

    companion object {
        // Other names the callers use
        fun fromCode(code: String) = createForWidgetType(code)
        /**
         * Despite its name this does no JSON parsing; it takes a type code and gives the same
         * result as fromCode.
         */
        fun fromJson(code: String) = createForWidgetType(code)
        /**
         * 根据小组件类型创建配置
         * @param widgetTypeCode 小组件类型代码
         * @return 对应的木鱼配置
         */
        fun createForWidgetType(widgetTypeCode: String): WoodenFishConfig {
            // Any code not listed below falls to the else branch and gets every default.
            return when (widgetTypeCode) {
                // Both WoodenFish2 sizes share this branch. They differ from the default only in
                // the background choice, and all other fields keep their defaults.
                WidgetType.Creativity_WoodenFish2_22.code,
                WidgetType.Creativity_WoodenFish2_42.code -> {
                    WoodenFishConfig(
                        backgroundColor = BackgroundColorChoose.fromValue(CipherFacade.decrypt("")),
                    )
                }
                else -> WoodenFishConfig()
            }
        }
    }
}
