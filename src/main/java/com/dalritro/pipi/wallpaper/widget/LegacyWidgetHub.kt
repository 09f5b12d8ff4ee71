package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.EventBus2
import unnamed.ResultCallback
import unnamed.WidgetRemoteViewsFactory

/** The legacy widgets' (BaseAppWidget subclasses) events as EventBus2 hands them on. */

/** Renders the widget [bean] (its code picks the RemoteViews) and keeps it for WidgetService's timer. */
fun EventBus2.onWidgetUpdated(context: Context, bean: WidgetBean) {
    val views = WidgetRemoteViewsFactory.createRemoteViewsByCode(context, bean)
    synchronized(LegacyWidgetTimers.entries) {
        LegacyWidgetTimers.entries[bean.appWidgetId] = views.getUpdateInterval() to { views.refreshAll() }
    }
    views.refreshAll()
}

/** The first legacy widget was placed: start the service whose timer refreshes them. */
fun EventBus2.onWidgetEnabled(context: Context) {
    init(context)
    context.startService(Intent(context, WidgetService::class.java))
}

fun EventBus2.onWidgetDeleted(context: Context, appWidgetId: Int) {
    synchronized(LegacyWidgetTimers.entries) { LegacyWidgetTimers.entries.remove(appWidgetId) }
}

/** Shows [bean] in the placed widget [appWidgetId] instead of what it showed. */
fun EventBus2.replaceWidget(context: Context, appWidgetId: Int, bean: WidgetBean) {
    bean.appWidgetId = appWidgetId
    onWidgetUpdated(context, bean)
}

/** Asks the launcher to pin the legacy widget whose provider renders [bean]'s code. */
fun EventBus2.requestPinWidget(context: Context, bean: WidgetBean, callback: ResultCallback<Int>?) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = context.getSystemService(AppWidgetManager::class.java) ?: return
    if (!manager.isRequestPinAppWidgetSupported) return
    val provider = listOf(AppHotListWidget(), AppIconWidget(), AppMoodWidget(), AppWeekWidget(), AppQuickEntryWidget())
        .firstOrNull { it.getWidgetBean(bean.appWidgetId).code == bean.code } ?: return
    manager.requestPinAppWidget(ComponentName(context, provider.javaClass), null, null)
    callback?.call(200)
}
