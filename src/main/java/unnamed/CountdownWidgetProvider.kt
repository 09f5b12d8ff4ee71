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

class CountdownWidgetProvider(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {

    private var context: Context? = null


    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        this.context = context

        // Update the widget
        updateWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        wr.changes.forEach {
            when{
                it == CipherFacade.keyedTransform("") -> updateWidget()
            }
        }
    }



    // Update the widget
    private fun updateWidget() {
        val ctx = context ?: return

        // 将剩余天数设置到视图中
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_super_widget_yangyangyang_46_1, null)
        val tvLeftDay = view.findViewById<TextView>(R.id.tvLeftDay)
        tvLeftDay.text = MyAppWidgetHelper.remainingLunarDays.toString()

        // Create RemoteViews for the widget and update it
        val remoteViews = createRemoteViews(ctx, R.layout.layout_super_widget_yangyangyang_46_1)
        val (newWidth, newHeight) = WidgetHelper2.getWidgetSizeFor(ctx, config)

        // Capture the updated view as a bitmap
        val bitmap = WidgetHelper2.renderViewToBitmap(view, newWidth, newHeight)

        // Set the background image of the widget to the captured bitmap
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)

        val clickIntent = WidgetHelper2.getWidgetLauncherIntent()

        // Create a PendingIntent that will launch the click intent and set it on the widget
        val pendingIntent = PendingIntent.getActivity(ctx, appWidgetId + 1000, clickIntent,
            WidgetHelper2.immutableUpdateFlags)
        remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        // Update the AppWidget
        val manager = AppWidgetManager.getInstance(ctx)
        manager.updateAppWidget(appWidgetId, remoteViews)
    }


}
