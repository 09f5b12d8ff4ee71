/*
 * Holds one shortcut slot's data: the original app's name, icon and package, its themed
 * replacement bitmap and display name, and list flags for selection and category headers.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import java.io.Serializable
import unnamed.CipherFacade

@Keep
class CustomizeQuickBean : Serializable {
    var appName: String? = CipherFacade.keyedTransform("")
    var pingYin: String? = null
    var firstPingYin = false
    var appIcon: Drawable? = null
    var appPackName: String? = null
    var themeAppIcon: Bitmap? = null
    var themeAppName: String = CipherFacade.keyedTransform("")
    var beenSelected = false
}
