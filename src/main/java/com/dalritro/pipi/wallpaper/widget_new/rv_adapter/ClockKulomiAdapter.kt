/*
 * Renders the Kulomi clock widget in a single pass inside onUpdate, keeping no state and listening
 * to no events. The widget code picks the 4x2 or 2x2 layout, and the saved clock config is merged
 * with the defaults for that code. The resulting text color, clock format and background bitmap
 * are written into the views before the manager passed in receives them.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig

import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 时钟 - kulomi 2*2  4*2
 */
class ClockKulomiAdapter(id: Int, widgetConfig: WidgetConfig) :
    BaseWidget2(id, widgetConfig, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetData: WidgetInfo,
        widgetConfig: WidgetConfig
    ) {
        val config = widgetConfig
        // When there is no saved config, the defaults for this code are used, so clockConfig is
        // non-null below.
        var clockConfig = config.parseConfig(ClockCustomConfig::class.java)
        if (clockConfig == null) {
            clockConfig = ClockCustomConfig.fromCode(config.code)
        }
        val defaultConfig = ClockCustomConfig.fromCode(config.code)
        // Clock_Kulomi_42 gets the 4x2 layout; any other code falls through to the 2x2 layout.
        val remoteViews = createRemoteViews(
            context, if (widgetConfig.code == WidgetType.Clock_Kulomi_42.code) {
                R.layout.layout_widget_clock_kulomi_42_1
            } else {
                R.layout.layout_widget_clock_kulomi_22_1
            }
        )
        // 文字颜色
        val textColor =
            if (clockConfig.textColor.disable) defaultConfig.textColor.color else clockConfig.textColor.color
        remoteViews.setTextColor(R.id.textClock1, textColor)
        remoteViews.setTextColor(R.id.text1, textColor)
        remoteViews.setTextColor(R.id.text2, textColor)

        // textClock2, textClock3 and text3 are colored only for the 4x2 code; the 2x2 branch
        // touches only the three shared ids.
        if (widgetConfig.code == WidgetType.Clock_Kulomi_42.code) {
            remoteViews.setTextColor(R.id.textClock2, textColor)
            remoteViews.setTextColor(R.id.textClock3, textColor)
            remoteViews.setTextColor(R.id.text3, textColor)
        }
        // The format is chosen solely by is24HourFormat. It is applied to textClock1 as a property
        // whose name also comes from CipherFacade.keyedTransform.
        val format = CipherFacade.keyedTransform(if (clockConfig.is24HourFormat) "" else "")
        remoteViews.setCharSequence(R.id.textClock1, CipherFacade.keyedTransform(
            ""), format)
        remoteViews.setCharSequence(R.id.textClock1, CipherFacade.keyedTransform(
            ""), format)

        // 背景颜色
        val lp = WidgetHelper2.createLayoutParams(context, config)
        val imageView = AppCompatImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = lp
        BackgroundColorHelper.setBackground(context, imageView, clockConfig.backgroundColor) {
            imageView.setImageResource(defaultConfig.backgroundColor.resId)
        }
        // The custom alpha is applied whether the background came from the custom color or from
        // the default resource.
        val bitmap = WidgetHelper2.createBitmap(
            imageView,
            lp.width,
            lp.height,
            alpha = clockConfig.alpha
        )
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, widgetId))
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

}
