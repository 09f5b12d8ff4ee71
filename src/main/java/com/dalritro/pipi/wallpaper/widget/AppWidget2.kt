/*
 * Home-screen widget provider that puts the time, the date with weekday, battery level, free
 * storage, the Wi-Fi, mobile-data and Bluetooth states and the device model into one RemoteViews
 * tree. onEnabled and onDisabled add and remove the number 2 in MyAppWidgetHelper. onUpdate hands
 * off to the companion WidgetUpdater, which reads every value from MyAppWidgetHelper at call time,
 * binds the launcher click and pushes the views to all instances of this provider at once.
 * updateWidget needs only a Context, so code outside the system update broadcast can also call it.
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

// ── 桌面信息小组件 ──────────────────────────────
class AppWidget2 : AppWidgetProvider() {

    /**
     * Runs when the first instance of this provider is placed and registers 2 with
     * MyAppWidgetHelper. onDisabled removes the same number after the last instance is gone.
     */
    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(2)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(2)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    /**
     * The id is ignored: for each id the same full rebuild runs, and it redraws every instance.
     * With three ids, the same views are built and pushed three times.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 每次系统触发更新都走同一条路径：刷新数据 + 绑定点击
        appWidgetIds.forEach { _ ->
            WidgetUpdater.updateWidget(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { }
    }

    // ── Widget 更新工具（伴生对象）──────────────────────────────────
    companion object WidgetUpdater {

        @JvmField
        val updateAction: String = CipherFacade.keyedTransform("")

        /**
         * 绑定根布局点击事件
         * @param context 上下文
         * @param views   待绑定点击的 RemoteViews
         */
        private fun bindRootClick(context: Context, views: RemoteViews) {
            // Request code 10002 and number 2 differ from the 10003/3 and 10004/4 used by the
            // sibling widget classes.
            MyAppWidgetHelper.setLauncherClickIntent(
                context, 2,
                CipherFacade.keyedTransform(""),
                10002, views, R.id.rootView
            )
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget2)
            val now = Date()
            // Both patterns come from CipherFacade.keyedTransform. Both formatters read the same
            // Date, so the time and date texts always describe the same instant.
            val timeStr = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(now)
            val dateStr = SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(now)
            val weekStr = TimeUtils.getChineseWeek(now)

            // 时间 & 日期
            views.setTextViewText(R.id.tvTime, timeStr)
            views.setTextViewText(R.id.tvDate, "$dateStr $weekStr")

            // 充电信息
            val chargeLevel = MyAppWidgetHelper.batteryLevel
            views.setTextViewText(R.id.tvChargeNum, CipherFacade.keyedTransform("") + chargeLevel + "%")
            // The maximum is 100, so batteryLevel is read as a percentage. For example, a level of
            // 76 fills 76 of 100 on pbCharge, and the label shows the prefix followed by 76%.
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, chargeLevel, false)

            // 可用存储
            val availableGb = MyAppWidgetHelper.availableStorage
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvStorageNum,
                CipherFacade.keyedTransform("") + availableGb
            )
            // The bar shows the used share, while tvStorageNum shows the available amount. The bar
            // and the number therefore move in opposite directions as storage fills.
            val usedPct = MyAppWidgetHelper.storageUsedPercent
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, usedPct, false)

            // WiFi / 数据等开关状态
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvWifiSwitch,
                if (MyAppWidgetHelper.isWifiEnabled) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            )
            // Each label is picked by one boolean that is read at update time, so a toggled switch
            // appears only on the next update.
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvDataSwitch,
                if (MyAppWidgetHelper.isMobileDataOn) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            )
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tv41,
                if (MyAppWidgetHelper.isBluetoothEnabled) CipherFacade.keyedTransform("") else CipherFacade.keyedTransform("")
            )

            // 设备型号
            views.setTextViewText(
                com.dalritro.pipi.wallpaper.R.id.tvModel,
                "${DeviceUtils.getManufacturer()} ${MyAppWidgetHelper.deviceModel}"
            )

            // 绑定根布局点击
            bindRootClick(context, views)

            // 刷新 Widget
            val mgr = AppWidgetManager.getInstance(context)
            // Updating by ComponentName replaces the views of every placed AppWidget2 instance,
            // not of a single id.
            val component = ComponentName(context, AppWidget2::class.java)
            mgr.updateAppWidget(component, views)
        }
    }
}
