/*
 * Renders the simple clock widget in three sizes, chosen by the widget code. onUpdate stores the
 * Context and calls refresh, and the EventBus handler repeats refresh on the main thread whenever
 * a device status message contains the watched key. refresh merges the saved config with the
 * defaults for the code, colors the text views, and writes a month and day string for the 2x2 and
 * 4x4 sizes. It then sets the clock format on textClock3, draws the background bitmap and pushes
 * the views.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.DateTextHelper
import unnamed.DeviceStatusChangeMsg
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 时钟 - simple 2*2  4*2  4*4
 */
class ClockSimpleAdapter(id: Int, widgetConfig: WidgetConfig) :
    BaseWidget2(id, widgetConfig, false) {

    /**
     * Set by onUpdate; until then refresh returns at once, so early events are dropped.
     */
    private var context: Context? = null

    private fun refresh() {
        val config = config
        if (context == null) return
        var clockConfig = config.parseConfig(ClockCustomConfig::class.java)
        if (clockConfig == null) {
            clockConfig = ClockCustomConfig.fromCode(config.code)
        }
        val defaultConfig = ClockCustomConfig.fromCode(config.code)
        // Clock_Simple_42 and Clock_Simple_44 get their own layouts; any other code, including
        // unknown ones, gets the 2x2 layout.
        val views = createRemoteViews(
            context!!, when (config.code) {
                WidgetType.Clock_Simple_42.code -> R.layout.layout_widget_clock_simple_42_1
                WidgetType.Clock_Simple_44.code -> R.layout.layout_widget_clock_simple_44_1
                else -> R.layout.layout_widget_clock_simple_22_1
            }
        )

        val textColor =
            if (clockConfig.textColor.disable) defaultConfig.textColor.color else clockConfig.textColor.color
        views.setTextColor(R.id.textClock1, textColor)
        views.setTextColor(R.id.textClock2, textColor)
        views.setTextColor(R.id.textClock3, textColor)
        views.setTextColor(R.id.textClock4, textColor)

        // Only the 4x2 size skips text2; the other sizes color it and fill it with the current
        // date.
        if (config.code != WidgetType.Clock_Simple_42.code) {
            views.setTextColor(R.id.text2, textColor)
            // Calendar.MONTH counts from 0, hence the +1: March gives 2, which is shown as 3.
            val y1 = DateTextHelper.formatNumber(Calendar.getInstance()
                .get(Calendar.MONTH) + 1)
            val y2 = DateTextHelper.formatNumber(Calendar.getInstance().get(Calendar.DATE))
            // Joins the month, a transformed string and the day, in that order.
            views.setTextViewText(R.id.text2, y1 + CipherFacade.keyedTransform(
                "") + y2 + "")
        }
        val format = CipherFacade.keyedTransform(
            if (clockConfig.is24HourFormat) "" else "")
        // The chosen format goes on textClock3 here, under a property name that is also produced
        // by CipherFacade.keyedTransform.
        views.setCharSequence(R.id.textClock3, CipherFacade.keyedTransform(
            ""), format)
        views.setCharSequence(R.id.textClock3, CipherFacade.keyedTransform(
            ""), format)

        // 背景颜色
        val lp = WidgetHelper2.createLayoutParams(context!!, config)
        val imageView = AppCompatImageView(context!!)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = lp
        // If BackgroundColorHelper calls the lambda, the default background resource for this code
        // is shown instead.
        BackgroundColorHelper.setBackground(context!!, imageView, clockConfig.backgroundColor) {
            imageView.setImageResource(defaultConfig.backgroundColor.resId)
        }
        val bitmap = WidgetHelper2.createBitmap(
            imageView,
            lp.width,
            lp.height,
            alpha = clockConfig.alpha
        )
        views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, bitmap)
        views.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context!!, widgetId))
        // Uses getInstance because refresh also runs from the event handler, which receives no
        // manager.
        AppWidgetManager.getInstance(context!!).updateAppWidget(widgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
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
