/*
 * Renders a worker calendar home-screen widget. It inflates an ordinary layout, fills it through
 * CalendarWorkerViewLogic, draws it to a bitmap sized for the widget, and pushes that bitmap in
 * RemoteViews through AppWidgetManager. onUpdate and the EventBus handler both choose the 42 or 22
 * variant from the config code. Each render stores the inflated view in cachedView, and the
 * handler borrows that view's context, so it can only redraw after at least one render.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CalendarWorkerWidget(appWidgetId: Int, widgetConfig: WidgetConfig) :
    BaseWidget2(appWidgetId, widgetConfig) {
    /**
     * Stays null until the first render, so device-status events that arrive earlier are ignored.
     */
    private var cachedView: View? = null
    private val viewLogic = CalendarWorkerViewLogic()

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        widgetConfig: WidgetConfig
    ) {
        // Only the Calendar_Worker_42 code takes the 42 path; every other code falls through to
        // the 22 layout.
        if (widgetConfig.getCode() == WidgetType.Calendar_Worker_42.code) {
            updateCalendar42Widget(context, manager, widgetConfig)
        } else {
            updateCalendar22Widget(context, manager, widgetConfig)
        }
    }

    private fun updateCalendar22Widget(
        context: Context, manager: AppWidgetManager,
        widgetConfig: WidgetConfig
    ) {
        val calendarContent = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_worker_calendar_22, null)
        // Date views are collected from this freshly inflated tree before the header and text
        // colors are bound through the same viewLogic.
        viewLogic.collectDateViews(calendarContent)
        // Parsed from getConfig() rather than the widgetConfig parameter; a null parse falls back
        // to the default config.
        var config = getConfig().parseConfig(WorkerCalendarConfig::class.java)
        if (config == null) {
            config = WorkerCalendarConfig.defaultConfig()
        }
        viewLogic.bindHeader(context, calendarContent)
        viewLogic.updateTextColor(
            calendarContent,
            getConfig(), config.textColor,
            WorkerCalendarConfig.defaultConfig().textColor
        )
        cachedView = calendarContent
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_worker_calendar_22)
        val widgetHelper2 = WidgetHelper2
        // size[0] is used as the bitmap width and size[1] as its height.
        val size = widgetHelper2.getWidgetSizeFor(context, widgetConfig)
        val bitmap = widgetHelper2.renderViewToBitmap(
            calendarContent,
            size[0], size[1]
        )
        // A disabled ColorBean turns both text clocks black, whatever color it holds.
        val color = getTextColorValue(config.textColor)
        remoteViews.setTextColor(R.id.textClock1, color)
        remoteViews.setTextColor(R.id.textClock2, color)
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            createPendingIntent(context, getAppWidgetId())
        )
        manager.updateAppWidget(getAppWidgetId(), remoteViews)
    }

    private fun getTextColorValue(bean: ColorBean): Int {
        return if (bean.disable) {
            Color.BLACK
        } else {
            bean.color
        }
    }

    /**
     * Runs on the main thread and redraws when the reported changes contain the value returned by
     * CipherFacade.decode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        if (msg.changes.contains(CipherFacade.decode(""))) {
            val calendarContent = cachedView
            // Returns early when no view has been cached yet, because there is no context to
            // render with.
            val context = calendarContent?.context ?: return
            val instance = AppWidgetManager.getInstance(context)
            if (getConfig().getCode() == WidgetType.Calendar_Worker_42.code) {
                updateCalendar42Widget(context, instance, getConfig())
            } else {
                updateCalendar22Widget(context, instance, getConfig())
            }
        }
    }

    private fun updateCalendar42Widget(
        context: Context, manager: AppWidgetManager,
        widgetConfig: WidgetConfig
    ) {
        val calendarContent = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_worker_calendar_42, null)
        viewLogic.collectDateViews(calendarContent)
        val config = getConfig().parseConfig(WorkerCalendarConfig::class.java)
        val worker =
            if (config == null) WorkerCalendarConfig.defaultConfig() else config
        viewLogic.bindWeekView(context, calendarContent)
        viewLogic.updateTextColor(
            calendarContent,
            getConfig(),
            worker.textColor,
            WorkerCalendarConfig.defaultConfig().textColor
        )
        cachedView = calendarContent
        val remoteViews =
            createRemoteViews(context, R.layout.layout_widget_worker_calendar_42)
        val widgetHelper2 = WidgetHelper2
        val size = widgetHelper2.getWidgetSizeFor(context, widgetConfig)
        val bitmap = widgetHelper2.renderViewToBitmap(
            calendarContent,
            size[0], size[1]
        )
        // Unlike the 22 path, no text clock colors are set here; only the bitmap and the click
        // intent are applied.
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            createPendingIntent(context, getAppWidgetId())
        )
        manager.updateAppWidget(getAppWidgetId(), remoteViews)
    }
}
