/*
 * Renders a fan widget in two stages. First an ordinary view is inflated with the fan base image
 * and the background, and it is captured as a bitmap at the widget's size. That bitmap becomes the
 * background of a RemoteViews layout carrying the fan and fan-layer images. The layout is then
 * nested inside an animation container, and the container is what AppWidgetManager receives. Fan3
 * and Fan2 codes select their own image sets, and any other code gets the fan1 images.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 风扇
 */
class CreativityFanAdapter constructor(
    appWidgetId: Int,
    widgetConfig: WidgetConfig,
) : BaseWidget2(appWidgetId, widgetConfig, false) {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        // Inflated with no parent because it is never shown; it exists only to be drawn into a
        // bitmap.
        val view = LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_fan_22_1, null)

        // The safe call skips the base image if the layout has no such view.
        view.findViewById<ImageView>(R.id.ivFanBase)?.apply {
            setImageResource(
                when (widgetConfig.code) {
                    WidgetType.Creativity_Fan3_22.code -> R.mipmap.img_widget_creativity_fan3_22_4
                    WidgetType.Creativity_Fan2_22.code -> R.mipmap.img_widget_creativity_fan2_22_4
                    else -> R.mipmap.img_widget_creativity_fan1_22_4
                }
            )
        }

        // A missing or unparsable saved config falls back to the default for this widget code.
        var config = widgetConfig.parseConfig(CreativityConfig::class.java)
        if (config == null) {
            config = CreativityConfig.fromCode(widgetConfig.code)
        }
        // Kept apart from config so the default background is available even when a saved config
        // is used.
        val defaultConfig = CreativityConfig.fromCode(widgetConfig.code)

        //背景
        val bg = view.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg)
        BackgroundColorHelper.loadBackground(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        // Alpha is set on the view before capture, so the transparency is baked into the bitmap.
        AlphaApplier.apply(bg, config.alpha)

        // size[0] is used as the width and size[1] as the height of the captured bitmap.
        val size = WidgetHelper2.getWidgetSizeFor(context, widgetConfig)
        val bitmap = WidgetHelper2.captureBitmap(view, size[0], size[1])
        // Only Fan3 uses the second fan layout; every other code uses the first.
        val views = createRemoteViews(context, if (widgetConfig.code == WidgetType.Creativity_Fan3_22.code) R.layout.layout_widget_creativity_fan_22_2 else R.layout.layout_widget_creativity_fan_22_1)
        views.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, bitmap)

        //旋转效果
        when (widgetConfig.code) {
            WidgetType.Creativity_Fan3_22.code -> {
                views.setImageViewResource(R.id.ivFan, R.mipmap.img_widget_creativity_fan3_22_3)
                views.setImageViewResource(R.id.ivFanLayer, R.mipmap.img_widget_creativity_fan3_22_2)
            }
            WidgetType.Creativity_Fan2_22.code -> {
                views.setImageViewResource(R.id.ivFan, R.mipmap.img_widget_creativity_fan2_22_3)
                views.setImageViewResource(R.id.ivFanLayer, R.mipmap.img_widget_creativity_fan2_22_2)
            }
            else -> {
                views.setImageViewResource(R.id.ivFan, R.mipmap.img_widget_creativity_fan1_22_3)
                views.setImageViewResource(R.id.ivFanLayer, R.mipmap.img_widget_creativity_fan1_22_2)
            }
        }

        // The container is emptied before the fan layout is added, so it holds exactly one copy of
        // the fan views.
        val animations = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        animations.removeAllViews(R.id.flAnimationContainer)
        animations.addView(R.id.flAnimationContainer, views)
        views.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        // The outer container is sent rather than views; views reaches the widget only as its
        // child.
        appWidgetManager.updateAppWidget(appWidgetId, animations)
    }
}
