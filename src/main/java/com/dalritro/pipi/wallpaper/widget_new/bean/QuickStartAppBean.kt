/*
 * Holds a quick-start app entry, optionally with an in-memory bitmap, for conversion to the stored
 * form.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Bitmap

import androidx.annotation.Keep

@Keep
data class QuickStartAppBean(
    val appPackName: String,
    val appName: String,
    var bitmap: Bitmap? = null,
    var fileUrl: String = "",
    var resId: Int = 0,
    var horizontalResId: Int = 0,
    var verticalResId: Int = 0
) {

    /**
     * Copies only the package, name, fileUrl and resId, so the bitmap and both orientation ids are
     * dropped.
     */
    fun toDbBean() = QuickStartApp4DbBean(appPackName, appName, fileUrl = fileUrl, resId = resId)
}
