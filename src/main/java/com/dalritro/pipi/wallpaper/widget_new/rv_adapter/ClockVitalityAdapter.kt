/*
 * Builds and pushes the RemoteViews for one clock widget instance. The saved clock config is
 * parsed, with the default for the widget code used when parsing yields nothing, and a second
 * default copy is kept as the fallback for a disabled text colour and for the background. The code
 * picks one of two layouts, and the resulting colour is applied to the clock text views. A weekday
 * image is looked up by resource name. The background is drawn off-screen into a bitmap before the
 * finished views go to AppWidgetManager.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import java.util.Calendar
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 活力时钟
 */
class ClockVitalityAdapter constructor(
    appWidgetId: Int,
    widgetConfig: WidgetConfig,
) : BaseWidget2(appWidgetId, widgetConfig, false) {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        // parseConfig may return null, for example when nothing has been saved yet; the per-code
        // default is then used, so config is non-null from here on.
        var config: ClockCustomConfig? = widgetConfig.parseConfig(ClockCustomConfig::class.java)
        if (config == null) {
            config = ClockCustomConfig.fromCode(widgetConfig.code)
        }
        // Built separately from config so the default colour and background are still at hand when
        // a saved config exists.
        val defaultConfig = ClockCustomConfig.fromCode(widgetConfig.code)

        // Only the Clock_Vitality_42 code gets the 42 layout; every other code, including
        // unexpected ones, falls into the 22 layout.
        val layoutId = if (widgetConfig.code == WidgetType.Clock_Vitality_42.code) {
            R.layout.layout_widget_clock_vitality_42_1
        } else {
            R.layout.layout_widget_clock_vitality_22_1
        }
        val views = createRemoteViews(context, layoutId)

        // A text colour marked disabled is replaced by the default colour for this widget code.
        val textColor = if (config.textColor.disable) defaultConfig.textColor.color else config.textColor.color

        views.setTextColor(R.id.textClock1, textColor)
        views.setTextColor(R.id.textClock2, textColor)
        views.setTextColor(R.id.textClock3, textColor)

        if (widgetConfig.code == WidgetType.Clock_Vitality_22.code) {
            views.setTextColor(R.id.textClock3, textColor)
        }

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so on a Wednesday the
        // resource name gets 4 appended.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val dayId = context.resources.getIdentifier(CipherFacade.decode("") + day, CipherFacade.decode(""), context.packageName)
        // getIdentifier returns 0 when no resource has that name; the weekday image is then left
        // as the layout defines it.
        if (dayId != 0) {
            views.setImageViewResource(R.id.ivWeekDay, dayId)
        }

        val text2 = if (this.config.code == WidgetType.Clock_Vitality_22.code) {
            CipherFacade.decode(if (config.is24HourFormat()) "" else "")
        } else {
            CipherFacade.decode(if (config.is24HourFormat()) "" else "")
        }

        views.setCharSequence(R.id.textClock2, CipherFacade.decode(""), text2)
        views.setCharSequence(R.id.textClock2, CipherFacade.decode(""), text2)

        //背景
        val layoutParams = WidgetHelper2.createLayoutParams(context, widgetConfig)
        // An ordinary ImageView cannot be placed in RemoteViews, so it is sized with the widget's
        // layout params and later captured as a bitmap, with config.alpha passed in at capture
        // time.
        val bg = AppCompatImageView(context)
        bg.scaleType = ImageView.ScaleType.CENTER_CROP
        bg.layoutParams = layoutParams
        // The trailing block sets the default background image for this widget code from
        // defaultConfig.
        BackgroundColorHelper.loadBackground(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, WidgetHelper2.captureBitmap(bg, layoutParams.width, layoutParams.height, alpha = config.alpha))
        // The click intent is built for this widget's id, so each instance gets its own.
        views.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
