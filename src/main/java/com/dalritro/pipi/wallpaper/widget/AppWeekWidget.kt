/*
 * Builds a bean for the given widget id, tagged with this widget's code, and logs an analytics
 * event when instances are deleted.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.CipherFacade
import unnamed.EventTracker

class AppWeekWidget : BaseAppWidget() {
    override fun getWidgetBean(widgetId: Int): WidgetBean {
        return WidgetBean(widgetId).apply {
            code = CipherFacade.keyedTransform("")
        }
    }

    /**
     * The parent's deletion handling runs first, then one event is logged per call, however many
     * ids are in the array.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
    }
}
