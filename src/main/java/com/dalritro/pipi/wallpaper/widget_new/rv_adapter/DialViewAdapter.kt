/*
 * Renders dial-style home-screen widgets by inflating an ordinary Android view off-screen, filling
 * it through DialViewLogic, capturing it as a bitmap and pushing that bitmap to the launcher
 * through RemoteViews and AppWidgetManager. onUpdate stores the context and picks one draw routine
 * by config.code. Later redraws come from EventBus device status messages and from weather
 * callbacks. The vintage and broken-screen dials start a weather query in onUpdate and remove it
 * again in onStop. Each draw routine does nothing until onUpdate has set widgetContext, so events
 * that arrive earlier are dropped.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.DeviceStatusChangeMsg
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

class DialViewAdapter(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {

    /**
     * Assigned only in onUpdate. Every draw method returns early while it is null.
     */
    private var widgetContext: Context? = null

    /**
     * A single logic instance is shared by all five draw routines, and each call passes in the
     * freshly inflated view to fill.
     */
    private val dialLogic = DialViewLogic()

    // 天气监听器
    private val weatherListener = object : WeatherQueryManager.WeatherCallback {
        // Results tagged with a different widget id are ignored. The weatherResult argument itself
        // is not used: the draw methods read the stored result back from WeatherQueryManager by
        // appWidgetId.
        override fun onWeatherResult(appWidgetId: Int, weatherResult: WeatherFetcher.WeatherResult) {
            if (this@DialViewAdapter.appWidgetId != appWidgetId) return

            // Only the two weather-based dials react here; a result for any other code does
            // nothing.
            when (config.code) {
                WidgetType.XPanel_Dial_Vintage.code -> {
                    drawVintageDial()
                }

                WidgetType.XPanel_Dial_Broken_Screen.code -> {
                    drawBrokenScreenDial()
                }
            }
        }
    }

    /**
     * EventBus invokes this on the main thread, so inflation and bitmap capture in the draw
     * methods run there too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        when (this@DialViewAdapter.config.code) {
            WidgetType.XPanel_Dial_Macaron.code -> {
                // Redraws only when the change list contains the decoded key; other device changes
                // leave the widget as it is.
                if (msg.changes.contains(CipherFacade.decode(""))) {
                    drawMacaronDial()
                }
            }

            WidgetType.XPanel_Dial_Taikongren.code -> {
                if (msg.changes.contains(CipherFacade.decode(""))) {
                    drawTaikongrenDial()
                }
            }

            WidgetType.XPanel_Dial_Vintage.code -> {
                // containsAll means all three decoded keys must be present in one message; a
                // message that carries only some of them does not redraw.
                if (msg.changes.containsAll(
                        listOf(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode("")
                        )
                    )
                ) {
                    drawVintageDial()
                }
            }

            // Redraws on every message, whatever its changes. Clock_Dial_Simple has no branch
            // here, so it is redrawn only by onUpdate.
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                drawBrokenScreenDial()
            }
        }
    }

    /**
     * Snapshots a date/time view into ivBg, attaches the click intent and wraps the result in the
     * shared animation container before pushing it.
     */
    private fun drawMacaronDial() {
        val context = widgetContext ?: return

        // 1. 创建原生 View
        val nativeView = LayoutInflater.from(context).inflate(R.layout.view_widget_dial_macaron_22_1, null)

        // 2. 更新日期和时间
        dialLogic.updateDialContent(nativeView, context, config)

        // 3. 创建 RemoteViews 并加入 ImageView
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_dial_macaron_22_1)

        // 4. 截图
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, WidgetHelper2.captureWidgetBitmap(nativeView, config))

        // 5， 点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        // 6. 加载动画
        val container = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        // Clearing the container before adding the dial leaves exactly one child in it after this
        // update.
        container.removeAllViews(R.id.flAnimationContainer)
        container.addView(R.id.flAnimationContainer, remoteViews)

        // 7. 更新 Widget
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Sends a full RemoteViews, which replaces whatever this widget id showed before.
        appWidgetManager.updateAppWidget(appWidgetId, container)
    }

    /**
     * Same seven steps as the macaron dial; only the two layouts differ.
     */
    private fun drawTaikongrenDial() {
        val context = widgetContext ?: return

        // 1. 创建原生 View
        val nativeView = LayoutInflater.from(context).inflate(R.layout.view_widget_dial_taikongren_22_1, null)

        // 2. 更新日期和时间
        dialLogic.updateDialContent(nativeView, context, config)

        // 3. 创建 RemoteViews 并加入 ImageView
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_dial_taikongren_22_1)

        // 4. 截图
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, WidgetHelper2.captureWidgetBitmap(nativeView, config))

        // 5， 点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        // 6. 加载动画
        val container = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        container.removeAllViews(R.id.flAnimationContainer)
        container.addView(R.id.flAnimationContainer, remoteViews)

        // 7. 更新 Widget
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, container)
    }

    /**
     * Unlike the other dials, this one applies text colour, background and alpha from a custom
     * config, captures with rounded corners, and is pushed without the animation container.
     */
    private fun drawClockSimpleDial() {
        val context = widgetContext ?: return

        // 1. 创建原生 View
        val nativeView = LayoutInflater.from(context).inflate(R.layout.view_widget_dial_simple_22_1, null)

        // When parseConfig yields null, the defaults come from ClockCustomConfig.fromCode for this
        // widget's code.
        val customConfig = config.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.fromCode(config.code)

        // 2. 更新日期和时间
        dialLogic.updateDialContent(nativeView, context, config)

        // 3.更新字体颜色
        dialLogic.updateTextColor(nativeView, context, config, customConfig)
        // 4.更新背景
        dialLogic.updateBackground(nativeView, context, config, customConfig)
        // 5。背景透明度
        dialLogic.updateBackgroundAlpha(nativeView, context, config, customConfig)

        // 6. 创建 RemoteViews 并加入 ImageView
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_dial_simple_22_1)

        // 7. 截图
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, WidgetHelper2.captureRoundedBitmap(nativeView, config))

        // 8， 点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        // 9. 更新 Widget
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The dial RemoteViews is pushed directly, so no animation container is used for this
        // type.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    /**
     * Reads ClockWeatherConfig, or a default instance when parsing yields null, for the
     * background, alpha and temperature, and places the rounded capture in the bg image.
     */
    private fun drawVintageDial() {
        val context = widgetContext ?: return

        // 1. 创建原生 View
        val nativeView = LayoutInflater.from(context).inflate(R.layout.view_widget_xpanel_vintage_clock_44_1, null)

        // 获取配置信息
        val customConfig = config.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()

        // 2. 更新日期和时间
        dialLogic.updateDialContent(nativeView, context, config)

        // 更新背景色和照片
        dialLogic.updateBackground(nativeView, context, config, customConfig)

        // 3.更新透明度
        dialLogic.updateBackgroundAlpha(nativeView, context, config, customConfig)

        //更新温度
        val weatherResult = WeatherQueryManager.instance.getResult(appWidgetId)
        // On the first onUpdate this runs before requestWeather, so it shows whatever result the
        // manager already holds; the weather callback redraws once the query answers.
        dialLogic.updateTemperature(nativeView, context, config, customConfig, weatherResult)

        // 5. 创建 RemoteViews 并加入 ImageView
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_xpanel_vintage_clock_44_1)

        // 6. 截图
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, WidgetHelper2.captureRoundedBitmap(nativeView, config))

        // 7， 点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        // 8. 加载动画
        val container = createRemoteViews(context, R.layout.layout_widget_anim_container_44)
        container.removeAllViews(R.id.flAnimationContainer)
        container.addView(R.id.flAnimationContainer, remoteViews)

        // 9. 更新 Widget
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, container)
    }

    /**
     * Produces two bitmaps: the time and temperature view goes into bg, and a separately inflated
     * mask goes into ivBg.
     */
    private fun drawBrokenScreenDial() {
        val context = widgetContext ?: return

        // 1. 创建原生 View
        val nativeView = LayoutInflater.from(context).inflate(R.layout.view_widget_xpanel_broken_screen_clock_22_1, null)
        //获取配置信息
        val customConfig = config.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()

        //更新时间和背景
        dialLogic.updateDialContent(nativeView, context, config)

        //更新温度
        val weatherResult = WeatherQueryManager.instance.getResult(appWidgetId)
        // The temperature step mirrors the vintage dial; this dial has no separate background or
        // alpha step for its content view.
        dialLogic.updateTemperature(nativeView, context, config, customConfig, weatherResult)

        // 3. 创建 RemoteViews 并加入 ImageView
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_xpanel_broken_screen_clock_22_1)

        // 4. 截图
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, WidgetHelper2.captureWidgetBitmap(nativeView, config))

        //添加蒙层
        val nativeViewMask = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        // Only the mask's bg ImageView is captured, not the whole inflated mask layout.
        val bgView = nativeViewMask.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        //更新背景色
        BackgroundColorHelper.applyBackgroundColor(context, bgView, customConfig.backgroundColor) {}
        // The mask's transparency comes from customConfig.alpha; the colour applied just above
        // uses customConfig.backgroundColor with an empty completion callback.
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, WidgetHelper2.captureRoundedBitmap(bgView, config, alpha = customConfig.alpha))

        // 7， 点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        // 8. 加载动画
        val container = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        container.removeAllViews(R.id.flAnimationContainer)
        container.addView(R.id.flAnimationContainer, remoteViews)

        // 9. 更新 Widget
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, container)
    }

    /**
     * Only the weather-based dials have a query to drop; for the other codes nothing beyond
     * super.onStop runs.
     */
    override fun onStop() {
        super.onStop()

        //tip1： 清理内存相关
        when (config.code) {
            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // After this removal, the listener registered in onUpdate is no longer passed into
                // the manager's query for this id.
                WeatherQueryManager.instance.removeQuery(appWidgetId)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, bean: WidgetInfo, config: WidgetConfig) {
        // Must happen before any draw call, because each draw method returns early while
        // widgetContext is null.
        this.widgetContext = context
        when (this@DialViewAdapter.config.code) {
            WidgetType.XPanel_Dial_Macaron.code -> {
                drawMacaronDial()
            }

            WidgetType.XPanel_Dial_Taikongren.code -> {
                drawTaikongrenDial()
            }

            WidgetType.Clock_Dial_Simple.code -> {
                drawClockSimpleDial()
            }

            WidgetType.XPanel_Dial_Vintage.code -> {
                drawVintageDial()
            }

            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                drawBrokenScreenDial()
            }
        }

        // 请求天气数据
        when (this@DialViewAdapter.config.code) {
            // The query is requested after the first draw. Its location and dailyNum come from
            // customArea, and weatherListener triggers the later redraw with the fetched data.
            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code -> {
                val customConfig = this@DialViewAdapter.config.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()
                WeatherQueryManager.instance.requestWeather(appWidgetId, customConfig.customArea.locationBean, customConfig.customArea.dailyNum, weatherListener)
            }
        }
    }
}
