/*
 * Draws widget number 8, showing MyAppWidgetHelper's remaining lunar day count and a formatted
 * date. onUpdate hands off to the companion's updateWidget, which fills one RemoteViews, attaches
 * the click intent and pushes it to every instance of this provider; onEnabled and onDisabled add
 * and remove number 8 in MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.CipherFacade

class AppWidget8 : AppWidgetProvider() {

    override fun onUpdate(context: Context,
                          appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray) {
        // Ids are not passed on; each pass updates all instances via the ComponentName.
        for (appWidgetId in appWidgetIds) {
            WidgetUpdater.updateWidget(context)
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(8)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(8)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object WidgetUpdater {
        @JvmField
        val TAG = CipherFacade.keyedTransform("")

        private fun setClickIntent(context: Context, remoteViews: RemoteViews) {
            // 10008 is 10000 plus the widget number.
            MyAppWidgetHelper.setLauncherClickIntent(
                context,
                8,
                CipherFacade.keyedTransform(""),
                10008,
                remoteViews,
                R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val remoteViews = RemoteViews(
                context.packageName,
                com.dalritro.pipi.wallpaper.R.layout.app_widget8
            )

            // Only one format is applied here, and its result goes to tvDate.
            val date = Date()
            val time = SimpleDateFormat(
                CipherFacade.keyedTransform(""),
                Locale.CHINA
            ).format(date)
            // The count is shown via toString with no unit, so 12 appears as "12".
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvDay, MyAppWidgetHelper.remainingLunarDays.toString())
            remoteViews.setTextViewText(R.id.tvDate, time)

            setClickIntent(context, remoteViews)
            // The views are complete before this push; updateAppWidget replaces each instance's
            // whole layout.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(ComponentName(context, AppWidget8::class.java), remoteViews)
        }
    }
}
