/*
 * Builds the RemoteViews for the regular calendar widget and pushes them to AppWidgetManager.
 * onUpdate stores the Context and calls refresh. Later, the EventBus handler calls refresh again
 * on the main thread, reusing that Context, whenever a device status message contains the watched
 * key. refresh merges the saved custom config with the defaults for the widget code, colors the
 * four text views, draws the background into a bitmap through an off-screen ImageView, and sets
 * the click intent.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.DeviceStatusChangeMsg
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 日历 - 正规
 */
class CalendarRegularAdapter(id: Int, widgetConfig: WidgetConfig) :
    BaseWidget2(id, widgetConfig, false) {

    /**
     * Null until the first onUpdate, and refresh returns early without it, so an event that
     * arrives before any update does nothing.
     */
    private var context: Context? = null

    private fun refresh() {
        val config = config
        if (context == null) return
        // When there is no saved config, the defaults for this code are used, so customConfig is
        // non-null from here on.
        var customConfig = config.parseConfig(CalendarCustomConfig::class.java)
        if (customConfig == null) {
            customConfig = CalendarCustomConfig.fromCode(config.code)
        }
        // Kept apart from customConfig so that a disabled text color, or the background fallback,
        // can still use the defaults for this code.
        val defaultConfig = CalendarCustomConfig.fromCode(config.code)

        val views = createRemoteViews(
            context!!, if (config.code == WidgetType.Calendar_Regular_1.code) {
                R.layout.layout_widget_non_mainstream_red_22
            } else {
                R.layout.layout_widget_cute_clouds_22
            }
        )
        val thisWeek = WidgetHelper2.getWeekdayName()
        views.setTextViewText(R.id.textClock2, thisWeek)
        views.setTextViewText(R.id.textClock4,  MyAppWidgetHelper.lunarDate)
        // Each of the four text views takes the default color when the custom text color is
        // disabled, and the custom color otherwise.
        views.setTextColor(
            R.id.textClock1, if (customConfig.textColor.disable)
                defaultConfig.textColor.color else customConfig.textColor.color
        )
        views.setTextColor(
            R.id.textClock2, if (customConfig.textColor.disable)
                defaultConfig.textColor.color else customConfig.textColor.color
        )
        views.setTextColor(
            R.id.textClock3, if (customConfig.textColor.disable)
                defaultConfig.textColor.color else customConfig.textColor.color
        )
        views.setTextColor(
            R.id.textClock4, if (customConfig.textColor.disable)
                defaultConfig.textColor.color else customConfig.textColor.color
        )
        // 背景颜色
        val lp = WidgetHelper2.createLayoutParams(context!!, config)
        // Never attached to a window; it exists only to be drawn into a bitmap sized by lp.
        val imageView = AppCompatImageView(context!!)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = lp
        BackgroundColorHelper.setBackground(context!!, imageView, customConfig.backgroundColor) {
            imageView.setImageResource(defaultConfig.backgroundColor.resId)
        }
        val bitmap = WidgetHelper2.createBitmap(
            imageView,
            lp.width,
            lp.height,
            alpha = customConfig.alpha
        )
        views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, bitmap)
        views.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context!!, widgetId))
        val mgr = AppWidgetManager.getInstance(context!!)
        mgr.updateAppWidget(widgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        // Only messages whose changes contain the transformed key trigger a refresh; all other
        // messages are ignored.
        if (wr.changes.contains(CipherFacade.keyedTransform(
                ""))
        ) {
            refresh()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetData: WidgetInfo,
        widgetConfig: WidgetConfig
    ) {
        this.context = context
        refresh()
    }
}
