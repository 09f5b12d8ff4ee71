/*
 * Draws the flying spaceman widget with the same flow as the other template-based widgets. The
 * saved or default background is loaded into an inflated template view, and alpha is applied. That
 * view is captured as a bitmap and placed as the background of the spaceman RemoteViews layout. A
 * click intent for this widget id is attached before AppWidgetManager updates it.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 太空人飞行
 */
class CreativityFlyingSpacemanAdapter constructor(
    appWidgetId: Int,
    widgetConfig: WidgetConfig,
) : BaseWidget2(appWidgetId, widgetConfig, false) {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        // A null result from parseConfig switches to the default config for this widget code.
        var config = widgetConfig.parseConfig(CreativityConfig::class.java)
        if (config == null) {
            config = CreativityConfig.fromCode(widgetConfig.code)
        }
        // Default copy kept only to supply the fallback background resource.
        val defaultConfig = CreativityConfig.fromCode(widgetConfig.code)
        //背景
        val bg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        BackgroundColorHelper.loadBackground(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        // Transparency is set on the view itself, so the captured bitmap already carries it.
        AlphaApplier.apply(bg, config.alpha)
        val rv = createRemoteViews(context, R.layout.layout_widget_creativity_flying_spaceman_22_1)
        // The bitmap size comes from widgetConfig through captureBitmapFor.
        rv.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, WidgetHelper2.captureBitmapFor(view, widgetConfig))
        rv.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }
}
