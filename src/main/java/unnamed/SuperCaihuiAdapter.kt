package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.custom.detail.CaihuiDetailView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The caihui super widget on the home screen: its detail view drawn into the widget (as SuperWidgetProvider does). */
class SuperCaihuiAdapter(
    appWidgetId: Int,
    config: WidgetConfig
) : BaseWidget2(appWidgetId, config) {

    private var context: Context? = null

    private fun renderWidget() {
        val ctx = context ?: return
        val rv = createRemoteViews(ctx, R.layout.layout_super_widget_custom_temple)
        val dimens = WidgetHelper2.getWidgetSizeFor(ctx, config)
        rv.setImageViewBitmap(R.id.ivBg, WidgetHelper2.renderViewToBitmap(CaihuiDetailView(ctx), dimens[0], dimens[1]))
        rv.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(ctx, appWidgetId + 1000, WidgetHelper2.getWidgetLauncherIntent(), PendingIntent.FLAG_UPDATE_CURRENT)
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
