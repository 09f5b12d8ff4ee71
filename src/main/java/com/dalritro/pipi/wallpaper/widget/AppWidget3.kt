/*
 * Info widget that shows the time, the date with weekday and MyAppWidgetHelper.lunarDate, the
 * battery percentage and available storage. It shows no switch states and no device model.
 * Lifecycle callbacks keep the number 3 registered in MyAppWidgetHelper while any instance exists.
 * Both onUpdate and outside callers go through WidgetUpdater.updateWidget, which rebuilds the
 * whole RemoteViews from current helper values and applies it to every AppWidget3 instance.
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

// ── 显示时间、日期、电量与存储的小组件 ─────────────────────────────────
class AppWidget3 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(3)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(3)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The id is unused; each iteration redraws all instances.
        appWidgetIds.forEach { _ ->
            WidgetUpdater.updateWidget(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { }
    }

    companion object WidgetUpdater {

        @JvmField
        val updateAction: String = CipherFacade.keyedTransform("")

        private fun bindRootClick(context: Context, views: RemoteViews) {
            // Request code 10003 and number 3 keep this click intent apart from AppWidget2 (10002)
            // and AppWidget4 (10004).
            MyAppWidgetHelper.setLauncherClickIntent(
                context, 3,
                CipherFacade.keyedTransform(""),
                10003, views, R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget3)
            val now = Date()
            val timeStr = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(now)
            val dateStr = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(now)
            val weekStr = TimeUtils.getChineseWeek(now)

            views.setTextViewText(R.id.tvTime, timeStr)
            // Three parts are joined with single spaces: the formatted date, the weekday from
            // TimeUtils, then the lunar date text.
            views.setTextViewText(R.id.tvDate, "$dateStr $weekStr ${MyAppWidgetHelper.lunarDate}")

            val level = MyAppWidgetHelper.batteryLevel
            // Unlike the sibling widgets, these labels have no keyedTransform prefix. A level of
            // 76 shows as 76% and fills 76 of 100 on the bar.
            views.setTextViewText(R.id.tvChargeNum, "$level%")
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, level, false)

            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvStorageNum,
                "${MyAppWidgetHelper.availableStorage}"
            )
            // The storage bar shows the used percent, while the label above it shows the available
            // amount.
            views.setProgressBar(
                com.dalritro.pipi.wallpaper.R.id.pbStorage, 100,
                MyAppWidgetHelper.storageUsedPercent, false
            )

            bindRootClick(context, views)

            // A single call with the provider's ComponentName sets these views on every AppWidget3
            // instance.
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, AppWidget3::class.java), views
            )
        }
    }
}
