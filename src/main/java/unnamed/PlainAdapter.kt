package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.gallarex.xdzmbz.R

/** Draws this widget on the home screen from its editor's preview (WidgetHelper2.renderEditorPreview). */
open class PlainAdapter(
    appWidgetId: Int,
    config: WidgetConfig
) : BaseWidget2(appWidgetId, config, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        val rv = createRemoteViews(context, R.layout.layout_super_widget_custom_temple)
        WidgetHelper2.renderEditorPreview(context, config)?.let { rv.setImageViewBitmap(R.id.ivBg, it) }
        rv.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }
}
