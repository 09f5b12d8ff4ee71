/*
 * Bundles the settings of a desktop audio widget: the voice and avatar selection, background, text
 * colour and alpha. The factory picks only the background image by widget code and leaves every
 * other field at its default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

@Keep
class DesktopAudioConfig(
    val desktopAudio: EditConfig.DesktopAudioSetting = EditConfig.DesktopAudioSetting(
        DesktopAudioBean(),
        DesktopAudioAvatarBean(itemType = 1),
        "",
        ""
    ),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromImageRes(R.mipmap.bg_widget_desktop_audio_22_1),
    var textColor: ColorBean = ColorBean.fromColor(Color.WHITE),
    var alpha: Int = 100
) {

    companion object {
        // Other names the callers use
        fun fromCode(code: String) = createForCode(code)
        /**
         * Only the 42 widget code gets the 42 background; any other code, including an unknown
         * one, falls back to the 22 background, the same as the constructor default.
         */
        fun createForCode(code: String): DesktopAudioConfig {
            return if (code == WidgetType.Creativity_DesktopAudio_42.code) {
                DesktopAudioConfig(backgroundColor = BackgroundColorChoose.fromImageRes(R.mipmap.bg_widget_desktop_audio_42_1))
            } else {
                DesktopAudioConfig(backgroundColor = BackgroundColorChoose.fromImageRes(R.mipmap.bg_widget_desktop_audio_22_1))
            }
        }
    }
}
