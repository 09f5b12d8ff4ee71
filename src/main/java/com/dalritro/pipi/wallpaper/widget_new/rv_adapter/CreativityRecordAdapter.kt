/*
 * Builds this widget's picture from a layout that is inflated off screen, styled from the stored
 * config, captured as a bitmap and then overlaid with fixed record images in RemoteViews. The
 * finished RemoteViews are nested inside an animation container layout and pushed to
 * AppWidgetManager. onUpdate rebuilds everything from config on each call and keeps no state
 * between calls.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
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

class CreativityRecordAdapter(appWidgetId: Int,widgetConfig: WidgetConfig) : BaseWidget2(appWidgetId,widgetConfig,false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        info: WidgetInfo,
        config: WidgetConfig
    ) {
        // Inflated with a null parent, so the view is never attached to a window and serves only
        // as the source for the bitmap capture.
        val view = LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_record_22_1, null)
        val ivFanBase = view.findViewById<ImageView?>(R.id.ivFanBase)
        ivFanBase?.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)
        // When parseConfig returns null, the defaults for config.code are used. defaultConfig
        // below always holds those defaults and is read only by the background fallback.
        val config1 = config.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.fromCode(config.code)
        val defaultConfig = CreativityConfig.fromCode(config.code)
        val ivBg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        BackgroundColorHelper.applyBackground(
            context = context,
            imageView = ivBg,
            backgroundColor = config1.backgroundColor
        ) {
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        AlphaApplier.applyAlpha(ivBg, config1.alpha)
        // The first two entries of sizes are passed as capture dimensions, so the array must hold
        // at least two values.
        val sizes = WidgetHelper2.getWidgetSizeFor(context,config)
        // Captured after the background and alpha are applied, so both appear in the bitmap.
        val bitmap: Bitmap = WidgetHelper2.captureView(view, sizes[0], sizes[1])
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_creativity_record_22_1)
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, bitmap)
        remoteViews.setImageViewResource(R.id.ivRecordBase, R.mipmap.img_widget_creativity_record1_22_2)
        remoteViews.setImageViewResource(R.id.ivRecord, R.mipmap.img_widget_creativity_record1_22_3)
        remoteViews.setImageViewResource(R.id.ivRecordLayer, R.mipmap.img_widget_creativity_record1_22_4)
        // Clicks anywhere on rootView fire the intent built by createPendingIntent for this widget
        // id.
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        val remoteViews1 = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        // Clearing the container first keeps repeated updates from stacking copies of the record
        // views.
        remoteViews1.removeAllViews(R.id.flAnimationContainer)
        remoteViews1.addView(R.id.flAnimationContainer, remoteViews)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews1)
    }
}
