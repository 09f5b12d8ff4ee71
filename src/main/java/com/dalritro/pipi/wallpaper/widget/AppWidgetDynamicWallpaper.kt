/*
 * Widget provider that logs each lifecycle callback and mirrors placed instances into
 * Widget4DynamicWallpaperManager: onUpdate registers every id, onDeleted removes them and then
 * reports one analytics event. onReceive only logs before the base class dispatches the broadcast
 * to the other callbacks.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade
import unnamed.EventTracker

class AppWidgetDynamicWallpaper : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Tag.i(tag = CipherFacade.decrypt(""))
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            Tag.i(tag = CipherFacade.decrypt("") + appWidgetId)
            // Runs for each id on every update broadcast, so the same id can be passed many times.
            Widget4DynamicWallpaperManager.addWidget(context, appWidgetId)
        }
    }
    override fun onEnabled(context: Context) {
        Tag.i(tag = CipherFacade.decrypt(""))
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        Tag.i(tag = CipherFacade.decrypt(""))
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Tag.i(tag = CipherFacade.decrypt(""))
        var widgetType: String? = ""
        for (appWidgetId in appWidgetIds) {
            // The name is read before removeWidget; when several ids are deleted together only the
            // last one's name reaches the event, and if getWidgetName returns null, toString sends
            // the text "null".
            widgetType = Widget4DynamicWallpaperManager.getWidgetName(appWidgetId)
            Widget4DynamicWallpaperManager.removeWidget(appWidgetId)
        }
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                widgetType.toString()
            )
        )

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Tag.i(tag = CipherFacade.decrypt(""))
        super.onReceive(context, intent)
    }

}
