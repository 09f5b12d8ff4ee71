/*
 * Forwards area picks from CustomAreaSelectDialog to its CustomAreaView and marks each one as
 * manual, so listeners can tell a pick from a located result.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.CustomAreaSelectDialog

class CustomAreaViewPickListener(
    private val view: CustomAreaView
) : CustomAreaSelectDialog.LocationPickListener {
    override fun onLocationSelected(bean: LocationBean) {
        view.dispatchLocation(bean, true)
    }
}
