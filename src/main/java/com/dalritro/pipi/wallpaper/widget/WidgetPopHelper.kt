package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import unnamed.DialogBuilder

/**
 * Launch-time pop-up that offers the dynamic-wallpaper desktop widget (AddDynamicWidgetDialog).
 */
object WidgetPopHelper {

    fun showPop(activity: Activity) {
        DialogBuilder(activity)
            .setDialog(AddDynamicWidgetDialog(activity))
            .show()
    }
}
