/*
 * Renders a home-screen widget by drawing the subclass's detail view into a bitmap of the widget's
 * size and setting it as the widget's background image; a tap on the root opens the launcher
 * intent. onUpdate stores the context and renders, and each DeviceStatusChangeMsg event renders
 * again on the main thread; events that come before the first onUpdate do nothing.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.gallarex.xdzmbz.R
import android.view.View
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** A super widget on the home screen: its detail view drawn into the widget (as SuperWidgetProvider does). */
abstract class SuperDetailViewAdapter(
    appWidgetId: Int,
    config: WidgetConfig
) : BaseWidget2(appWidgetId, config) {

    private var context: Context? = null

    /** The detail view this widget shows. */
    abstract fun createDetailView(context: Context): View

    private fun renderWidget() {
        val ctx = context ?: return
        val rv = createRemoteViews(ctx, R.layout.layout_super_widget_custom_temple)
        val dimens = WidgetHelper2.getWidgetSizeFor(ctx, config)
        // Each render creates a new detail view and bitmap sized from the widget's config.
        rv.setImageViewBitmap(R.id.ivBg, WidgetHelper2.renderViewToBitmap(createDetailView(ctx), dimens[0], dimens[1]))
        // Request code appWidgetId + 1000 gives each widget its own PendingIntent, so widgets do
        // not replace each other's.
        rv.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(ctx, appWidgetId + 1000, WidgetHelper2.getWidgetLauncherIntent(), WidgetHelper2.immutableUpdateFlags)
        )
        AppWidgetManager.getInstance(ctx).updateAppWidget(appWidgetId, rv)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        renderWidget()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        this.context = context
        renderWidget()
    }
}
