/*
 * Extends XPanelConfig with an editable avatar and passes the text colour, background and alpha
 * straight to the base constructor.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.CipherFacade

/**
 * Called with no arguments, it gives white text, a background from the platform transparent colour
 * resource, alpha 100 and an avatar bean of type -1.
 */
@Keep
class XPanelAppleWatchConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(CipherFacade.decode(""), CustomAvatarBean(type = -1)),
    textColor: ColorBean = ColorBean.fromColor(Color.WHITE),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromInt(android.R.color.transparent),
    alpha: Int = 100
) : XPanelConfig(textColor, backgroundColor, alpha)
