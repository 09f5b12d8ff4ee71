package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Today's date and time as the date / calendar / week widgets show them, taken when [refresh]
 * (or [prepare]) is called, plus the battery and memory levels the battery-memory widget shows.
 */
object CalendarData {

    private var calendar: Calendar = Calendar.getInstance()

    fun refresh() {
        calendar = Calendar.getInstance()
    }

    fun prepare() = refresh()

    private fun twoDigits(value: Int): String = String.format(Locale.US, "%02d", value)

    val year: String get() = calendar.get(Calendar.YEAR).toString()
    val month: String get() = twoDigits(calendar.get(Calendar.MONTH) + 1)
    val day: String get() = twoDigits(calendar.get(Calendar.DAY_OF_MONTH))
    val hour: String get() = twoDigits(calendar.get(Calendar.HOUR_OF_DAY))
    val minute: String get() = twoDigits(calendar.get(Calendar.MINUTE))
    val weekday: String get() = SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.time)

    fun year(): String = year
    fun month(): String = month
    fun dayOfMonth(): String = day
    fun hour(): String = hour
    fun minute(): String = minute
    fun second(): String = twoDigits(calendar.get(Calendar.SECOND))
    fun weekday(): String = weekday
    fun dayText(): String = day
    fun getDayText(): String = day
    fun getDayOfMonth(): String = day
    fun getSecond(): String = second()

    /** Calendar.SUNDAY … Calendar.SATURDAY. */
    fun getDayOfWeek(): Int = calendar.get(Calendar.DAY_OF_WEEK)

    /** Today's day of the month, as [getWeekDays] holds it. */
    fun getTodayText(): String = calendar.get(Calendar.DAY_OF_MONTH).toString()

    /** Days of the month of this week, Sunday first. */
    fun getWeekDays(): IntArray {
        val week = calendar.clone() as Calendar
        week.firstDayOfWeek = Calendar.SUNDAY
        week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        return IntArray(7) {
            val dayOfMonth = week.get(Calendar.DAY_OF_MONTH)
            week.add(Calendar.DAY_OF_MONTH, 1)
            dayOfMonth
        }
    }

    /** Battery level 0–100 from the sticky battery broadcast (0 when it can't be read). */
    fun getBatteryPercent(context: Context): Int {
        val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return if (level < 0 || scale <= 0) 0 else level * 100 / scale
    }

    /** Share of the device memory in use, 0–100. */
    fun getMemoryPercent(): Int {
        val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        if (info.totalMem <= 0) return 0
        return ((info.totalMem - info.availMem) * 100 / info.totalMem).toInt()
    }
}

// The week widget reads the same values in getter form.
fun CalendarData.getYear(): String = year
fun CalendarData.getMonth(): String = month
fun CalendarData.getHour(): String = hour
fun CalendarData.getMinute(): String = minute
