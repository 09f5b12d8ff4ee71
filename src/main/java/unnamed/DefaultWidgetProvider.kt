/*
 * Picks a placeholder layout from the widget's category value and makes the whole widget open
 * AppWidgetSelectAct. The click intent carries this widget's id and category.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct

class DefaultWidgetProvider(instanceId: Int, nq: WidgetConfig) :
    BaseWidget2(instanceId, nq, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        nq: WidgetConfig
    ) {
        // Each category case maps to one grid-sized layout. Any unmatched category, including an
        // unknown one, falls back to the 2×2 layout.
        val layoutId = when (nq.categoryValue) {
            CipherFacade.decode("") -> {
                R.layout.new_widget_default_4_2
            }

            CipherFacade.decode("") -> {
                R.layout.new_widget_default_2_1
            }

            CipherFacade.decode("") -> {
                R.layout.new_widget_default_1_2
            }

            CipherFacade.decode("") -> {
                R.layout.new_widget_default_4_4
            }

            CipherFacade.decode("") -> {
                R.layout.new_widget_default_4_6
            }

            else -> {
                R.layout.new_widget_default_2_2
            }
        }
        val remoteViews = createRemoteViews(context, layoutId)
        val intent = AppWidgetSelectAct.createIntent(context, appWidgetId, nq.categoryValue)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context,
                1000 + appWidgetId,
                intent,
                WidgetHelper2.immutableUpdateFlags
            )
        )
        updateWidget(context, remoteViews)
    }
}
