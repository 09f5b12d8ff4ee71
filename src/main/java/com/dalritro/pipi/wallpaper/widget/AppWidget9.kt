/*
 * Builds a home-screen widget whose whole surface launches one activity, and records the number 9
 * with MyAppWidgetHelper while any instance exists. onUpdate defers to the companion's
 * updateWidget, which inflates app_widget9, attaches the click PendingIntent via setLaunchIntent
 * and pushes the views to all instances at once.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import unnamed.CipherFacade
import unnamed.WidgetHelper2

class AppWidget9 : AppWidgetProvider() {

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // updateWidget targets the provider's ComponentName rather than appWidgetId, so each
            // pass sends the same views to every placed instance.
            WidgetUpdater.updateWidget(context)
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(9)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(9)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object WidgetUpdater {
        @JvmField
        val TAG = CipherFacade.decrypt("")

        fun updateWidget(context: Context) {
            val packageName = context.packageName
            val views = RemoteViews(packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget9)
            setLaunchIntent(context, views)

            // 更新Widget
            AppWidgetManager.getInstance(context)
                .updateAppWidget(
                    ComponentName(context, AppWidget9::class.java),
                    views
                )
        }

        private fun setLaunchIntent(context: Context, views: RemoteViews) {
            val widgetPackageName = CipherFacade.decrypt("")
            val widgetClassName = CipherFacade.decrypt("")

            val widgetKey = CipherFacade.decrypt("")
            val clickIntent = Intent(CipherFacade.decrypt("")).apply {
                action = CipherFacade.decrypt("")
                // The explicit component pins the intent to a single activity class, so the action
                // and extra reach only that target.
                component = ComponentName(widgetPackageName, widgetClassName)
                putExtra(widgetKey, true)
                // NEW_TASK is needed to start an activity from the widget's non-activity context;
                // CLEAR_TOP drops activities stacked above an existing instance of the target.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // The fixed request code 10009 keys this PendingIntent, so a rebuild resolves to the
            // same slot instead of adding another.
            val pendingIntent = PendingIntent.getActivity(
                context,
                10009,
                clickIntent,
                WidgetHelper2.immutableUpdateFlags
            )
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        }
    }

}
