/*
 * Home screen widget that shows the time, the date with weekday and lunar date, battery level and
 * storage use. updateWidget fills a fresh RemoteViews from the current Date and MyAppWidgetHelper
 * values, sets the root click intent and pushes the result to every instance of this provider.
 * Adding and removing the widget registers and unregisters id 1 with MyAppWidgetHelper.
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

class AppWidget1 : AppWidgetProvider() {

    companion object {
        @JvmField
        val EXTRA_ACTION = CipherFacade.keyedTransform("")

        /**
         * 设置点击小部件时打开的页面
         */
        private fun setRootClickIntent(context: Context, views: RemoteViews) {
            MyAppWidgetHelper.setLauncherClickIntent(
                context,
                1,
                CipherFacade.keyedTransform(""),
                10001,
                views,
                R.id.rootView
            )
        }

        /**
         * 更新小部件页面上的数据
         */
        fun updateWidget(context: Context) {
            // A new RemoteViews is built on each call, so every field below is set again each
            // time.
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget1)
            val date = Date()
            // Time and short date come from the same Date instance, so they describe the same
            // moment; Locale.CHINA fixes the locale used for the formatted text.
            val time = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(date)
            val shortDate = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(date)
            val week = TimeUtils.getChineseWeek(date)

            views.setTextViewText(R.id.tvTime, time)
            // The date line joins the short date, the Chinese weekday and the lunar date with
            // single spaces.
            views.setTextViewText(R.id.tvDate, "$shortDate $week ${MyAppWidgetHelper.lunarDate}")

            // The level is read once, so the percentage text and the bar show the same value; the
            // bar's maximum is 100.
            val batteryLevel = MyAppWidgetHelper.batteryLevel
            views.setTextViewText(R.id.tvChargeNum, "${batteryLevel}%")
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryLevel, false)

            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvStorageNum, MyAppWidgetHelper.availableStorage.toString())
            // Storage use is shown against a maximum of 100, so storageUsedPercent is read as a
            // percentage.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.storageUsedPercent, false)

            setRootClickIntent(context, views)

            val manager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, AppWidget1::class.java)
            // Updating by ComponentName sends the same views to every instance of AppWidget1, not
            // to one widget id.
            manager.updateAppWidget(componentName, views)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // 小部件添加到桌面时调用
        MyAppWidgetHelper.addWidgetId(1)
    }

    override fun onDisabled(context: Context) {
        // 删除小部件时调用
        MyAppWidgetHelper.removeWidgetId(1)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The loop calls updateWidget once per id, but each call refreshes every instance, so the
        // id itself is not used.
        appWidgetIds.forEach {
            updateWidget(context)
        }
    }
}
