/*
 * Keeps a per-key counter in shared preferences that resets each day: the count is stored as JSON
 * of a date string and a count, incrementCount rewrites it, and getCount returns it only when the
 * stored date equals today's formatted date.
 */
package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PopCounter {
    @JvmField
    val TEXT: String = "".keyedTransform()

    data class DailyCount(var date: String = "", var popCount: Int = 0)

    // 获取计数
    fun getCount(key: String): Int {
        val json = SPUtils.getInstance().getString(key)
        if (TextUtils.isEmpty(json)) {
            return 0
        }
        val dailyCount = GsonUtils.fromJson(json, DailyCount::class.java)
        val currentDate =
            SimpleDateFormat("".keyedTransform(), Locale.CHINA).format(Date())
        Tag.instanceTag("".keyedTransform() + dailyCount + "".keyedTransform() + currentDate)
        // A record from an earlier date reads as 0 and is not rewritten here; the next increment
        // replaces it.
        return if (dailyCount.date == currentDate) dailyCount.popCount else 0
    }

    // 增加计数
    fun incrementCount(key: String) {
        val json = SPUtils.getInstance().getString(key)
        val currentDate =
            SimpleDateFormat("".keyedTransform(), Locale.CHINA).format(Date())

        // Missing JSON starts at 1, a null parse result also falls back to a fresh count of 1 for
        // today, and a stored stale date restarts the count at 1.
        val dailyCount = if (TextUtils.isEmpty(json)) {
            DailyCount(currentDate, 1)
        } else {
            GsonUtils.fromJson(json, DailyCount::class.java)?.apply {
                Tag.instanceTag("".keyedTransform() + this + "".keyedTransform() + currentDate)
                if (date == currentDate) {
                    popCount++
                } else {
                    date = currentDate
                    popCount = 1
                }
            } ?: DailyCount(currentDate, 1)
        }

        val updatedJson = GsonUtils.toJson(dailyCount)
        SPUtils.getInstance().put(key, updatedJson)
    }
}
