/*
 * Stores a quick-start app entry without a bitmap and converts it back to QuickStartAppBean. The
 * conversion takes the image resource from the AppEnum entry with the same package rather than
 * from the stored resId.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum

import unnamed.CipherFacade
import unnamed.ImagePathHelper

@Keep
data class QuickStartApp4DbBean(
    val appPackName: String,
    val appName: String,
    var fileUrl: String = "",
    var resId: Int = 0,
    var horizontalResId: Int = 0,
    val verticalResId: Int = 0) {
    /** The package name under the name QuickStartBarConfig gives it. */
    constructor(appPackageName: String, appName: String, resId: Int = 0, vararg unused: Unit) :
        this(appPackName = appPackageName, appName = appName, resId = resId)

    // File path built from the package name
    val path: String
        get() = ImagePathHelper.instance.buildPath(
            MainApplication.instance,
            appPackName.replace(CipherFacade.decode(""), CipherFacade.decode("")))

    fun toBean(): QuickStartAppBean {
        // Picks the first enum entry whose package equals appPackName. With no match resId becomes
        // 0, and horizontalResId and verticalResId are not passed, so they keep the target's
        // defaults of 0.
        val enum = AppEnum.values().firstOrNull {
            it.getAppPackage() == appPackName
        }
        return QuickStartAppBean(
            appPackName,
            appName,
            fileUrl = fileUrl,
            resId = enum?.getResId() ?: 0)
    }
}
