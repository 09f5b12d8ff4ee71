/*
 * Overrides getWidgetBean to return a bean for the given widget id, tagged with this widget's
 * code.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.CipherFacade

class AppHotListWidget : BaseAppWidget() {
    override fun getWidgetBean(widgetId: Int): WidgetBean {
        return WidgetBean(widgetId).apply {
            code = CipherFacade.keyedTransform("")
        }
    }
}
