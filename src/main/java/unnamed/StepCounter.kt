package unnamed

import com.blankj.utilcode.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's step count for the step widgets. StepService feeds it the step sensor's running total
 * (steps since boot); the first total seen on a day is that day's base.
 */
object StepCounter {
    private const val KEY_DAY = "step_counter_day"
    private const val KEY_BASE = "step_counter_base"
    private const val KEY_TODAY = "step_counter_today"

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /** Takes the sensor's total since boot and updates today's count. */
    fun onSensorTotal(total: Long) {
        val sp = SPUtils.getInstance()
        val day = today()
        var base = sp.getLong(KEY_BASE, -1L)
        val savedToday = sp.getInt(KEY_TODAY, 0)
        if (sp.getString(KEY_DAY, "") != day) {
            sp.put(KEY_DAY, day)
            base = total
        } else if (base < 0 || total < base) {
            // first reading, or the counter restarted (reboot): keep the steps already counted today
            base = total - savedToday
        }
        sp.put(KEY_BASE, base)
        sp.put(KEY_TODAY, (total - base).toInt().coerceAtLeast(0))
    }

    fun getTodayStep(): Int =
        if (SPUtils.getInstance().getString(KEY_DAY, "") == today()) SPUtils.getInstance().getInt(KEY_TODAY, 0) else 0

    val steps: Int
        @JvmName("stepsToday") get() = getTodayStep()

    fun getStepCount(): Int = getTodayStep()

    fun getSteps(): Int = getTodayStep()

    fun todaySteps(): Int = getTodayStep()
}
