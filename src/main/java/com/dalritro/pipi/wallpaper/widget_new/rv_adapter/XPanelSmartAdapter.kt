/*
 * Draws the widget by inflating an ordinary view layout, filling it from the stored config and the
 * current device status, rendering it to a bitmap and pushing that bitmap into RemoteViews.
 * onUpdate stores the context, and later device-status events on the main thread reuse it to
 * redraw. Until onUpdate has run once, refreshWidget does nothing. Defaults fill in for a config
 * that parses to null, for a failed background colour and for a disabled text colour.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorHelper
import unnamed.AlphaApplier
import unnamed.CipherFacade
import unnamed.BaseWidget2
import unnamed.DeviceStatusChangeMsg
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

class XPanelSmartAdapter(id: Int, config: WidgetConfig) : BaseWidget2(id, config) {

    /**
     * Kept from the latest onUpdate so event-driven refreshes, which carry no context, can still
     * inflate views and update the widget.
     */
    private var widgetContext: Context? = null

    /**
     * Runs on the main thread, which the view work in refreshWidget needs. Each matching change
     * entry triggers its own full redraw, so several matching entries in one message redraw
     * several times.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusChangeMsg) {
        msg.changes.forEach {
            when (it) {
                CipherFacade.keyedTransform("") -> refreshWidget()
                CipherFacade.keyedTransform("") -> refreshWidget()
                CipherFacade.keyedTransform("") -> refreshWidget()
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        widgetConfig: WidgetConfig,
    ) {
        // Must be stored before refreshing, because refreshWidget reads the context only from this
        // field.
        widgetContext = context
        refreshWidget()
    }

    private fun refreshWidget() {
        // Returns early when an event arrives before the first onUpdate has supplied a context.
        val context = widgetContext ?: return
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_widget_xpanel_smart_42_1, null)
        // When parsing yields null, a fresh default is used, so every field read below comes from
        // a real config.
        val config = this.config.parseConfig(XPanelSmartConfig::class.java) ?: XPanelSmartConfig.createDefault()
        // A second default instance supplies the fallback background resource and text colour,
        // separate from the user's config.
        val defaultConfig = XPanelSmartConfig.createDefault()
        val bg = view.findViewById(com.gallarex.xdzmbz.R.id.bg) as ImageView
        // BackgroundColorHelper decides when the trailing lambda runs; when it does, the default
        // background resource is set instead.
        BackgroundColorHelper.applyBackgroundColor(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        AlphaApplier.applyAlpha(bg, config.alpha)
        val smartView = view.findViewById(R.id.smartView) as XPanelSmartView
        val deviceStatus = NewAppWidgetManager.instance.getDeviceStatus()
        smartView.setAvatar(config.avatar.customAvatarBean)
        smartView.setBattery(deviceStatus.batteryLevel)
        smartView.setText(config.text.text)
        // A disabled text colour means the default colour is applied, not that colouring is
        // skipped.
        if (config.textColor.disable) {
            smartView.setTextColor(defaultConfig.textColor.color)
        } else {
            smartView.setTextColor(config.textColor.color)
        }
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_42)
        // The whole inflated view becomes one bitmap on the template's bg image, so the remote
        // layout needs only that image and a root view.
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, WidgetHelper2.renderViewToBitmap(view, this.config))
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, id))
        // Updates this widget id directly through the manager, so it also works from event
        // callbacks outside the provider's update cycle.
        AppWidgetManager.getInstance(context).updateAppWidget(id, remoteViews)
    }
}
