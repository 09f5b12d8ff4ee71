/*
 * Holds a smart XPanel widget's avatar, custom text, text colour, background and alpha. It does
 * not extend XPanelConfig and declares these properties itself, so it cannot be passed where an
 * XPanelConfig is expected.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.CipherFacade

@Keep
class XPanelSmartConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
        CipherFacade.decode(""),
        CustomAvatarBean(resName = CustomAvatarEnum.Default.resName, type = 1)
    ),
    var text: EditConfig.CustomText = EditConfig.CustomText(CipherFacade.decode(""), CipherFacade.decode(""), 15),
    var textColor: ColorBean = ColorBean.fromColor(Color.GRAY),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromInt(android.R.color.transparent),
    var alpha: Int = 100
) {
    companion object Factory {
        fun defaultConfig() = createDefault()
        fun createDefault(): XPanelSmartConfig {
            // Default arguments are evaluated on each call, so every default config gets its own
            // avatar and text objects.
            return XPanelSmartConfig()
        }
    }
}
