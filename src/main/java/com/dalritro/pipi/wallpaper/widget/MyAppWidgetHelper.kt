/*
 * Keeps one app-wide context in a weak reference and uses it to refresh home-screen widgets and to
 * gather the device and calendar values they show. Until initContext or setContextRef supplies a
 * reference, the timer refresh does nothing and the battery level reads 0. Widget ids are stored
 * as a JSON config in shared preferences, and each add or remove reloads, edits and rewrites the
 * whole config. The status getters read Bluetooth, Wi-Fi, mobile data, battery and external
 * storage on each access. The lunar getters convert today's solar date through LunarCalendar.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.RemoteViews

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone

import unnamed.CipherFacade
import unnamed.LunarCalendar
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

object MyAppWidgetHelper {
    /**
     * Weak, so this holder never keeps the Application alive; every reader must cope with it being
     * null or cleared.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Preferences key for the widget config JSON, computed once when the object is first used.
     */
    private val configKey = CipherFacade.keyedTransform("")

    /**
     * Stores the Application weakly; call this before any refresh or status read that needs a
     * context.
     */
    fun initContext(ctx: Application) {
        contextRef = WeakReference(ctx)
        releaseContext()
    }

    fun updateAppWidgetByTimer() {
        // Widget updates run on the main thread; if no context is held, the whole refresh is
        // skipped.
        runOnMain {
            getContextRef()?.get()?.let { context ->
                Tag.log(CipherFacade.keyedTransform(""))
                // Refreshes each of the eight widget types in turn, not the ids kept in the stored
                // config.
                for (i in 1..8) {
                    context.updateAppWidget(i)
                }
            }
        }
    }

    fun addWidgetId(widgetId: Int) {
        // The config is loaded, changed and written back in full, so the stored JSON remains the
        // only copy of the id list.
        val config = loadConfig()
        config.widgetIds.add(widgetId)
        SPUtils.getInstance().put(configKey, GsonUtils.toJson(config))
    }

    fun removeWidgetId(widgetId: Int) {
        val config = loadConfig()
        config.widgetIds.remove(widgetId)
        SPUtils.getInstance().put(configKey, GsonUtils.toJson(config))
    }

    fun setLauncherClickIntent(
        context: Context,
        appWidgetId: Int,
        fromWhere: String,
        intentId: Int,
        remoteView: RemoteViews,
        viewId: Int
    ) {
        val intent = Intent(context, MyLauncherActivity::class.java)
        intent.putExtra(CipherFacade.keyedTransform(""), appWidgetId)
        intent.putExtra(CipherFacade.keyedTransform(""), fromWhere)
        // intentId is the request code; PendingIntents with the same intent and request code count
        // as one, so distinct ids keep each view's extras apart.
        val pendingIntent = PendingIntent.getActivity(context, intentId, intent, WidgetHelper2.immutableUpdateFlags)
        remoteView.setOnClickPendingIntent(viewId, pendingIntent)
    }

    // 按小组件类型 (1..8) 刷新对应的小组件
    fun Context.updateAppWidget(widgetId: Int) {
        // Values outside 1..8 match no branch and do nothing.
        when (widgetId) {
            1 -> AppWidget1.updateWidget(this)
            2 -> AppWidget2.updateWidget(this)
            3 -> AppWidget3.updateWidget(this)
            4 -> AppWidget4.updateWidget(this)
            5 -> AppWidget5.updateWidget(this)
            6 -> AppWidget6.updateWidget(this)
            7 -> AppWidget7.updateWidget(this)
            8 -> AppWidget8.updateWidget(this)
        }
    }

    val isBluetoothEnabled: Boolean
        get() = BluetoothAdapter.getDefaultAdapter().isEnabled

    /**
     * True only when a SIM is ready and mobile data is switched on; data enabled without a SIM
     * reads false.
     */
    val isMobileDataOn: Boolean
        get() = PhoneUtils.isSimCardReady() && NetworkUtils.getMobileDataEnabled()

    val isWifiEnabled: Boolean
        get() = NetworkUtils.getWifiEnabled()

    val batteryLevel: Int
        get() {
            contextRef ?: return 0
            // A null receiver only returns the current sticky battery broadcast, without
            // registering anything.
            val batteryIntent = getContextRef()?.get()?.registerReceiver(null, IntentFilter(CipherFacade.keyedTransform("")))
            val level = batteryIntent?.getIntExtra(CipherFacade.keyedTransform(""), 0) ?: 0
            val scale = batteryIntent?.getIntExtra(CipherFacade.keyedTransform(""), 100) ?: 100
            // Integer percentage, e.g. level 45 on scale 50 gives 45*100/50 = 90; with no intent,
            // the defaults 0 and 100 give 0.
            return level * 100 / scale
        }

    // 已用存储空间百分比
    val storageUsedPercent: Int
        get() = try {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            // Used share is (total - available) / total, e.g. 1000 blocks with 250 available gives
            // 75; any exception yields 0.
            val availableBlocks = stat.availableBlocksLong
            ((totalBlocks - availableBlocks).toDouble() / totalBlocks.toDouble() * 100).toInt()
        } catch (e: Exception) {
            0
        }

    val availableStorage: String? // 获取剩余空间
        get() {
            var str: String? = ""
            try {
                val path = Environment.getExternalStorageDirectory()
                val stat = StatFs(path.path)
                val blockSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                // Free bytes are available blocks times block size, formatted as a readable size;
                // a missing context throws here, and the catch leaves str at its initial value.
                str = Formatter.formatFileSize(contextRef?.get()!!, availableBlocks * blockSize)
            } catch (e: Exception) {

            }
            return str
        }

    val deviceModel: String
        get() = DeviceUtils.getModel()

    val lunarDate: String
        get() {
            val today = Calendar.getInstance()
            // Pins the calendar to a fixed zone, so the lunar date does not follow the device's
            // zone.
            today.timeZone = TimeZone.getTimeZone(CipherFacade.keyedTransform(""))
            // Calendar months are zero-based, so +1 passes months as 1..12.
            val lunar = LunarCalendar.solarToLunar(
                today[Calendar.YEAR],
                today[Calendar.MONTH] + 1,
                today[Calendar.DAY_OF_MONTH]
            )
            // Result is a prefix, then the lunar month name, then the day name; the converted
            // array is read as year, month, day.
            return CipherFacade.keyedTransform("") + LunarCalendar.getLunarMonthName(lunar[1], false) + LunarCalendar.getLunarDayName(lunar[2])
        }

    val remainingLunarDays: Int
        get() {
            val today = Calendar.getInstance()
            today.timeZone = TimeZone.getTimeZone(CipherFacade.keyedTransform(""))
            val lunarDate = LunarCalendar.solarToLunar(
                today[Calendar.YEAR],
                today[Calendar.MONTH] + 1,
                today[Calendar.DAY_OF_MONTH]
            )
            val year = lunarDate[0]
            val month = lunarDate[1]
            val day = lunarDate[2]
            val remainingDays = LunarCalendar.getLunarMonthDays(year, month) - day // 当月剩余天数
            var totalRemainingDays = remainingDays
            // Adds the length of every later month up to 12, e.g. day 5 of a 30-day month 10 gives
            // 25 plus the lengths of months 11 and 12.
            for (m in month + 1..12) {
                totalRemainingDays += LunarCalendar.getLunarMonthDays(year, m) // 累加后续月份的农历天数
            }
            return totalRemainingDays
        }

    private fun loadConfig(): WidgetConfig {
        val json = SPUtils.getInstance().getString(configKey)
        // An empty or missing stored string gives a fresh WidgetConfig, so the first add starts
        // from the default config.
        val config = if (TextUtils.isEmpty(json)) WidgetConfig() else GsonUtils.fromJson(json, WidgetConfig::class.java)
        return config
    }

    fun getContextRef(): WeakReference<Context>? {
        return contextRef
    }

    fun setContextRef(reference: WeakReference<Context>?) {
        contextRef = reference
    }

    fun releaseContext() {
        val reference = contextRef
    }
}
