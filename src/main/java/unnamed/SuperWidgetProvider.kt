/*
 * App widget that draws MyAppWidgetHelper.remainingLunarDays into an inflated layout, renders that
 * layout to a bitmap sized for the widget, and sets the bitmap as the background image of its
 * RemoteViews. A tap on the root opens the launcher intent from WidgetHelper2. onUpdate stores the
 * context and renders. An EventBus DeviceStatusChangeMsg, handled on the main thread, renders
 * again when one of its changes matches either of two keys.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperWidgetProvider(
    appWidgetId: Int,
    config: WidgetConfig
) : BaseWidget2(appWidgetId, config) {

    /**
     * Null until the first onUpdate, so renderWidget returns early and bus events arriving before
     * then draw nothing.
     */
    private var context: Context? = null

    private fun renderWidget() {
        val ctx = context ?: return;
        val innerView = LayoutInflater.from(ctx)
            .inflate(R.layout.view_super_widget_cartoonbear_46_1, null)
        innerView.findViewById<TextView>(R.id.tvLeftDay).text = "${MyAppWidgetHelper.remainingLunarDays}"
        val rv = createRemoteViews(ctx, R.layout.layout_super_widget_custom_temple)

        // The first two entries are used as the bitmap's width and height.
        val dimens = WidgetHelper2.getWidgetSizeFor(ctx, config)
        val bitmap = WidgetHelper2.renderViewToBitmap(innerView, dimens[0], dimens[1])
        rv.setImageViewBitmap(R.id.ivBg, bitmap)

        rv.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                ctx,
                appWidgetId + 1000,
                WidgetHelper2.getWidgetLauncherIntent(),
                WidgetHelper2.immutableUpdateFlags
            )
        )
        AppWidgetManager.getInstance(ctx).updateAppWidget(appWidgetId, rv)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        // Renders once for every entry in changes that matches.
        msg.changes.forEach {
            if (it == CipherFacade.decode("")
                || it == CipherFacade.decode("")
            ) renderWidget()
        }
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
