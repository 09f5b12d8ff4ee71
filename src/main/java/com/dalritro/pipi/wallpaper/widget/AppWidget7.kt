/*
 * Draws widget number 7, laying time, date, Chinese weekday and lunar date into four separate text
 * views rather than joined strings. onUpdate hands off to the companion's updateWidget, which
 * formats the current moment, reads the lunar date from MyAppWidgetHelper, attaches the click
 * intent and pushes one RemoteViews to every instance of this provider. onEnabled and onDisabled
 * add and remove number 7 in MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.gallarex.xdzmbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.CipherFacade

class AppWidget7 : AppWidgetProvider() {

    override fun onUpdate(context: Context,
                          appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray) {
        // Every pass rebuilds the same views for all instances; the loop id goes unused.
        for (appWidgetId in appWidgetIds) {
            WidgetUpdater.updateWidget(context)
        }
    }

    override fun onEnabled(context: Context) {
        // Called for the first instance only; onDisabled undoes it after the last one is removed.
        MyAppWidgetHelper.addWidgetId(7)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(7)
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
            // 10007 is 10000 plus 7, following the per-widget numbering.
            MyAppWidgetHelper.setLauncherClickIntent(
                context,
                7,
                CipherFacade.keyedTransform(""),
                10007,
                remoteViews,
                R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val remoteViews = RemoteViews(
                context.packageName,
                com.dalritro.pipi.wallpaper.R.layout.app_widget7
            )

            // A single Date serves both formats, so the time and date fields describe the same
            // instant.
            val date = Date()
            val time = SimpleDateFormat(
                CipherFacade.keyedTransform(""),
                Locale.CHINA
            ).format(date)
            val date2 = SimpleDateFormat(
                CipherFacade.keyedTransform(""),
                Locale.CHINA
            ).format(date)
            val week = TimeUtils.getChineseWeek(date)
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightTime, time)
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightDate, date2)
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightWeek, week)
            // The lunar text is whatever MyAppWidgetHelper holds at this call, shown unchanged.
            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightCalendar, MyAppWidgetHelper.lunarDate)

            setClickIntent(context, remoteViews)

            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(ComponentName(context, AppWidget7::class.java), remoteViews)
        }
    }
}
