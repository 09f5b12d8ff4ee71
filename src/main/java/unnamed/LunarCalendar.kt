package unnamed

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * Chinese lunar calendar for the date widgets, on ICU's ChineseCalendar. A lunar year here is
 * ICU's extended year, as solarToLunar returns it and getLunarMonthDays takes it back.
 */
object LunarCalendar {

    private val monthNames = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val dayTens = arrayOf("初", "十", "廿", "三")
    private val digits = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** [year, month (1-12), day, 1 when the month is a leap month] of the lunar date for a solar date. */
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray {
        val chinese = ChineseCalendar()
        chinese.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
        return intArrayOf(
            chinese.get(ChineseCalendar.EXTENDED_YEAR),
            chinese.get(ChineseCalendar.MONTH) + 1,
            chinese.get(ChineseCalendar.DAY_OF_MONTH),
            chinese.get(ChineseCalendar.IS_LEAP_MONTH)
        )
    }

    /** Days (29 or 30) of the given lunar month. */
    fun getLunarMonthDays(year: Int, month: Int): Int {
        val chinese = ChineseCalendar()
        chinese.clear()
        chinese.set(ChineseCalendar.EXTENDED_YEAR, year)
        chinese.set(ChineseCalendar.MONTH, month - 1)
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, 0)
        chinese.set(ChineseCalendar.DAY_OF_MONTH, 1)
        return chinese.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
    }

    fun getLunarMonthName(month: Int, isLeap: Boolean): String =
        (if (isLeap) "闰" else "") + monthNames[(month - 1).coerceIn(0, 11)] + "月"

    fun formatLunarDay(day: Int): String = getLunarDayName(day)

    fun getLunarDayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> dayTens[(day / 10).coerceIn(0, 3)] + digits[((day - 1) % 10).coerceIn(0, 9)]
    }
}
