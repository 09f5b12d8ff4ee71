/*
 * Abstract provider that turns widget lifecycle callbacks into EventBus2 calls: each updated id is
 * wrapped by the subclass's getWidgetBean and announced, enabling is announced once, and each
 * deleted id is announced separately.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.EventBus2

abstract class BaseAppWidget : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        for ( appWidgetId in appWidgetIds) {
            EventBus2.onWidgetUpdated(context, getWidgetBean(appWidgetId))
        }
    }

    /**
     * Android系统在第一次为当前应用创建一个插件的实例时调用。
     * 也就是说假设你的插件创建了多个实例，该方法还是只会被调用一次。
     */
    override fun onEnabled(context: Context) {
        EventBus2.onWidgetEnabled(context)
    }


    /**
     * 每次接收到广播时调用此方法。
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    /**
     * 每删除一个插件就会调用此方法。
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for ( appWidgetId in appWidgetIds) {
            EventBus2.onWidgetDeleted(context, appWidgetId)
        }
    }

    /**
     * 当最后一个该出插件的实例被删除的时候调用此方法。
     */
    override fun onDisabled(context: Context) {
    }

    /**
     * Called once per id on every update, so subclasses build the bean for an id on demand.
     */
    abstract fun getWidgetBean(appWidgetId: Int): WidgetBean
}
