/*
 * Draws a widget showing the day count from MyAppWidgetHelper.remainingLunarDays. The layout is
 * rendered to a bitmap sized for this widget. onUpdate stores the Context and draws once. The
 * EventBus subscriber redraws whenever a DeviceStatusChangeMsg lists the matching change key, and
 * does nothing before onUpdate has run.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.RemoteViews
import android.widget.TextView
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CountdownWidget(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {

    private var context: Context? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        // Redraws once per matching entry, so a key listed twice redraws twice.
        for (change in msg.changes) {
            if (change == CipherFacade.decode("")) {
                updateCountdown()
            }
        }
    }

    private fun updateCountdown(){
        val context = this.context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_mianchaodahai_46_1, null)
        val tvLeftDay = view.findViewById<TextView>(R.id.tvLeftDay)
        // A fixed prefix followed by the day count.
        tvLeftDay.text = "${CipherFacade.decode("")}${MyAppWidgetHelper.remainingLunarDays}"
        val views = createRemoteViews(context, R.layout.layout_super_widget_mianchaodahai_46_1)
        // Index 0 is the width and index 1 the height passed to renderViewToBitmap.
        val size = WidgetHelper2.getWidgetSizeFor(context, config)
        val bitmap = WidgetHelper2.renderViewToBitmap(view, size[0], size[1])
        views.setImageViewBitmap(R.id.ivBg, bitmap)
        // Tapping the widget launches the countdown intent.
        views.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context,
                appWidgetId + 1000,
                WidgetHelper2.getCountdownIntent(),
                WidgetHelper2.immutableUpdateFlags
            )
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        this.context = context
        updateCountdown()
    }
}
