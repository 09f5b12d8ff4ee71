/*
 * Draws a widget that shows the remaining lunar day count by inflating an ordinary view off-screen
 * and drawing it into a bitmap for the RemoteViews. onUpdate stores the context and redraws. The
 * status-change handler redraws later from that stored context, so it has no effect until onUpdate
 * has run once.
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

class DaysLeftWidgetProvider(instanceId: Int, info: WidgetConfig) :
    BaseWidget2(instanceId, info) {
    private var context: Context? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        nq: WidgetConfig
    ) {
        this.context = context
        refreshWidgetView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        // Redraws once for each matching entry in the change list, so repeated matching entries
        // cause repeated redraws.
        for (away in wr.changes) {
            when (away) {
                CipherFacade.decode("") -> {
                    refreshWidgetView()
                }
            }
        }
    }

    private fun refreshWidgetView() {
        // Returns without drawing if onUpdate has not stored a context yet.
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_weiniwu_46_1, null)
        (view.findViewById<TextView>(R.id.tvLeftDay)).text = MyAppWidgetHelper.remainingLunarDays.toString()
        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_weiniwu_46_1)
        val size = WidgetHelper2.getWidgetSizeFor(context, config)
        // Size entries 0 and 1 become the bitmap's width and height.
        val bitmap = WidgetHelper2.renderViewToBitmap(view, size.get(0), size.get(1))
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context,
                1000 + appWidgetId,
                WidgetHelper2.widgetLauncherIntent,
                WidgetHelper2.immutableUpdateFlags
            )
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }
}
