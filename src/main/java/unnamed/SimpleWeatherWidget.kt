/*
 * Draws a weather app widget by inflating an ordinary view and styling it from the parsed
 * XPanelSimpleWeatherConfig, or from defaults. It binds the cached weather result, renders the
 * view to a bitmap and pushes it through RemoteViews. onUpdate stores the context, redraws at once
 * with the cached result, then asks WeatherQueryManager for fresh weather. The listener redraws
 * again when a result for this widget id arrives. Until onUpdate sets the context,
 * updateWidgetViews does nothing.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSimpleWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelSimpleWeatherLogic

/**
 * desc   : 天气小组件
 */
class SimpleWeatherWidget(
    appWidgetId: Int,
    widgetConfig: WidgetConfig
) : BaseWidget2(appWidgetId, widgetConfig, false) {

    private val logic = XPanelSimpleWeatherLogic()
    private var context: Context? = null

    //天气查询结果监听
    private val weatherListener = object : WeatherQueryManager.WeatherCallback {
        override fun onWeatherResult(appWidgetId: Int, result: WeatherFetcher.WeatherResult) {
            // Results tagged with a different widget id are ignored, so another widget's query
            // never triggers a redraw here.
            if (this@SimpleWeatherWidget.appWidgetId != appWidgetId) return
            updateWidgetViews()
        }
    }

    private fun updateWidgetViews() {
        val context = this.context ?: return
        // The XPanel_Simple_Weather_42 code selects the matching layout; every other code uses the
        // 22 layout. The inflated view is never attached; it only supplies the bitmap set on
        // R.id.bg.
        val widgetView = LayoutInflater.from(context).inflate(
            if (config.code == WidgetType.XPanel_Simple_Weather_42.code) R.layout.view_widget_simple_weather_42_1 else R.layout.view_widget_simple_weather_22_1, null
        )
        // A config that fails to parse falls back to the defaults for this widget code, so xConfig
        // is non-null from here on.
        var xConfig = config.parseConfig(XPanelSimpleWeatherConfig::class.java) as XPanelSimpleWeatherConfig?
        if (xConfig == null) {
            xConfig = XPanelSimpleWeatherConfig.createDefault(config.code)
        }
        logic.collectTextViews(widgetView)
        logic.updateTextColor(xConfig.textColor, config)
        logic.updateBackgroundColor(widgetView, xConfig.backgroundColor, config)
        logic.setBackgroundAlpha(widgetView, xConfig.alpha)
        // This takes whatever result the manager holds for this id, which may predate the query
        // started in onUpdate.
        val weatherResult = WeatherQueryManager.getInstanceLazy().getResult(appWidgetId)
        logic.bindWeather(widgetView, config, weatherResult)
        val remoteViews = createRemoteViews(
            context,
            if (config.code == WidgetType.XPanel_Simple_Weather_42.code) R.layout.layout_widget_simple_weather_42_1 else R.layout.layout_widget_simple_weather_22_1
        )
        // The three clock views belong to the RemoteViews layout rather than the bitmap, so their
        // color is set here. A disabled text color falls back to white.
        remoteViews.setTextColor(
            R.id.textClock1,
            if (xConfig.textColor.disable) Color.WHITE else xConfig.textColor.color
        )
        remoteViews.setTextColor(
            R.id.textClock2,
            if (xConfig.textColor.disable) Color.WHITE else xConfig.textColor.color
        )
        remoteViews.setTextColor(
            R.id.textClock3,
            if (xConfig.textColor.disable) Color.WHITE else xConfig.textColor.color
        )
        remoteViews.setImageViewBitmap(R.id.bg, WidgetHelper2.renderViewToBitmap(widgetView, config))
        // Tapping the widget root fires the pending intent built for this widget id.
        remoteViews.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        widgetConfig: WidgetConfig
    ) {
        this.context = context
        // Drawing before the query means the widget shows the cached or empty state until the
        // listener fires.
        updateWidgetViews()
        // The config is parsed again because the query needs the custom area's location and day
        // count.
        var xConfig = config.parseConfig(XPanelSimpleWeatherConfig::class.java) as XPanelSimpleWeatherConfig?
        if (xConfig == null) {
            xConfig = XPanelSimpleWeatherConfig.createDefault(config.code)
        }
        WeatherQueryManager.getInstanceLazy()
            .queryWeather(
                appWidgetId,
                xConfig.customArea.locationBean,
                xConfig.customArea.dailyNum,
                weatherListener
            )
    }
}
