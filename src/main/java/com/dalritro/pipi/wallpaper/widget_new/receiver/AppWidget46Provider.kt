/*
 * Provides the layout and tap action for this widget size; the base provider applies both to each
 * widget id on update.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct
import unnamed.CipherFacade
import unnamed.WidgetHelper2

class AppWidget46Provider : BaseAppWidgetProvider() {

    override fun getPendingIntent(context: Context, widgetId: Int): PendingIntent {
        // Adding 1000 to the widget id (id 7 gives 1007) keeps each widget's PendingIntent
        // separate.
        return PendingIntent.getActivity(context, widgetId + 1000, AppWidgetSelectAct.createIntent(context, widgetId, CipherFacade.decode("")), WidgetHelper2.immutableUpdateFlags)
    }

    override fun getLayoutId() = R.layout.new_widget_default_4_6

    override fun getRootViewId() = com.gallarex.xdzmbz.R.id.rootView
}
