/*
 * Clock info widget provider with the same content as AppWidget2, laid out by app_widget4: time,
 * date and weekday, battery, available storage, the Wi-Fi, mobile-data and Bluetooth states, and
 * the device model. It registers the number 4 with MyAppWidgetHelper when enabled and removes it
 * when disabled. WidgetUpdater.updateWidget reads each value fresh from MyAppWidgetHelper and
 * TimeUtils, binds the launcher click with request code 10004 and pushes the finished views to all
 * AppWidget4 instances through AppWidgetManager.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.gallarex.xdzmbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.CipherFacade

// ── 时钟信息 Widget（显示时间、日期、星期、电量、存储与开关状态）────
class AppWidget4 : AppWidgetProvider() {

    /**
     * Called when the first instance is placed. onDisabled removes the 4 after the last instance
     * is removed.
     */
    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(4)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(4)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The same rebuild runs once per id, because updateWidget redraws every instance itself.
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
            MyAppWidgetHelper.setLauncherClickIntent(
                context, 4,
                CipherFacade.keyedTransform(""),
                10004, views, R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget4)
            val now = Date()
            // Both formatters read the same Date, so the time and date labels cannot disagree
            // across a minute boundary.
            val timeStr = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(now)
            val dateStr = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(now)
            val weekStr = TimeUtils.getChineseWeek(now)

            views.setTextViewText(R.id.tvTime, timeStr)
            views.setTextViewText(R.id.tvDate, "$dateStr $weekStr")

            val level = MyAppWidgetHelper.batteryLevel
            views.setTextViewText(R.id.tvChargeNum, CipherFacade.keyedTransform("") + level + "%")
            // The bar maximum of 100 treats batteryLevel as a percentage. For example, 40 fills 40
            // of 100.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, level, false)

            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvStorageNum,
                CipherFacade.keyedTransform("") + MyAppWidgetHelper.availableStorage
            )
            // The bar shows the used percent, and tvStorageNum above shows the available amount.
            views.setProgressBar(
                com.dalritro.pipi.wallpaper.R.id.pbStorage, 100,
                MyAppWidgetHelper.storageUsedPercent, false
            )

            // Each switch label comes from one boolean on MyAppWidgetHelper, choosing between two
            // keyedTransform results. The value is read only here, so a changed switch appears
            // after the next update.
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvWifiSwitch,
                if (MyAppWidgetHelper.isWifiEnabled) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            )
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvDataSwitch,
                if (MyAppWidgetHelper.isMobileDataOn) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            )
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tv41,
                if (MyAppWidgetHelper.isBluetoothEnabled) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            )
            // Manufacturer and the helper's deviceModel, separated by one space.
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvModel,
                "${DeviceUtils.getManufacturer()} ${MyAppWidgetHelper.deviceModel}"
            )

            // 绑定根布局点击
            bindRootClick(context, views)

            // Updating by ComponentName replaces the views on every placed AppWidget4 at once.
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, AppWidget4::class.java), views
            )
        }
    }
}
