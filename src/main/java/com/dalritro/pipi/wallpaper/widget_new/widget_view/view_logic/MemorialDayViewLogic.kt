/*
 * Computes the next occurrence of a memorial day and shows it in a widget's views.
 * computeMemorialInfo turns the stored setting into a formatted target date and a signed day
 * count. updateTexts writes both into the title, number and date views and stores the count in
 * daysLeft. The other update methods do not depend on one another, and each applies one part of a
 * MemorialDayConfig (background alpha, text colour or background) to the same inflated view.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.Calendar
import kotlin.math.abs
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.WidgetHelper2

/**
 * 纪念日小组件逻辑
 */
class MemorialDayViewLogic {
    /**
     * Signed day count from the last updateTexts call. It stays 0 until updateTexts has run and is
     * negative when the target date has passed.
     */
    var daysLeft = 0

    /**
     * Returns the target date formatted with TimeUtils and the whole days from today to it.
     * cycleTime 3 moves the date by weeks, 1 by years and 2 by months. Any other value keeps the
     * stored date as is, so the count can go negative.
     */
    private fun computeMemorialInfo(
        setting: EditConfig.MemorialDaySetting,
    ): Pair<String, Int> {
        val now = Calendar.getInstance()
        val target = if (setting.cycleTime == 3) {
            val c = Calendar.getInstance().apply {
                timeInMillis = setting.time
            }
            val targetWeek = c.get(Calendar.DAY_OF_WEEK)
            val nowDayOfWeek = now.get(Calendar.DAY_OF_WEEK)
            Calendar.getInstance().apply {
                // Example: the stored date is a Monday and today is Wednesday. Wednesday's number
                // is larger, so a week is added before the day of week is set, landing on the
                // Monday of the following week. On the same weekday the target is today.
                if (nowDayOfWeek > targetWeek) add(Calendar.WEEK_OF_YEAR, 1)
                set(Calendar.DAY_OF_WEEK, targetWeek)
            }
        } else {
            Calendar.getInstance().apply {
                timeInMillis = setting.time
                if (setting.cycleTime == 1) {
                    set(Calendar.YEAR, now.get(Calendar.YEAR))
                    // The stored date is moved into this year, then pushed on by a year if that
                    // instant is already earlier than now.
                    if (timeInMillis < now.timeInMillis) add(Calendar.YEAR, 1)
                } else if (setting.cycleTime == 2) {
                    val day = get(Calendar.DAY_OF_MONTH)
                    val nowDay = now.get(Calendar.DAY_OF_MONTH)
                    set(Calendar.YEAR, now.get(Calendar.YEAR))
                    // With day as the stored day of month: if today is before it, the target stays
                    // in this month (day 15, today 10). Otherwise, when this month has more days
                    // than day, the target moves to next month (day 15, today 20 in a 31-day
                    // month).
                    when {
                        nowDay < day -> set(Calendar.MONTH, now.get(Calendar.MONTH))
                        now.getActualMaximum(Calendar.DAY_OF_MONTH) > day ->
                            set(Calendar.MONTH, now.get(Calendar.MONTH) + 1)

                        else -> {
                            var i = 1
                            while (true) {
                                if (getActualMaximum(Calendar.DAY_OF_MONTH) <= day) break
                                set(Calendar.MONTH, now.get(Calendar.MONTH) + i)
                                i++
                            }
                        }
                    }
                }
            }
        }
        // Both calendars are cut to midnight so the difference counts calendar days, not the hours
        // left in today.
        now[Calendar.HOUR_OF_DAY] = 0
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0
        target[Calendar.HOUR_OF_DAY] = 0
        target[Calendar.MINUTE] = 0
        target[Calendar.SECOND] = 0
        target[Calendar.MILLISECOND] = 0
        // Integer division truncates toward zero. For example, a target three midnights ahead
        // gives 259,200,000 ms / 86,400,000 = 3.
        val days = ((target.timeInMillis - now.timeInMillis) / (1000 * 60 * 60 * 24)).toInt()
        return TimeUtils.millis2String(target.timeInMillis, CipherFacade.keyedTransform("")) to days
    }

    fun updateBgAlpha(view: View, context: Context, config: MemorialDayConfig) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        val transformer = AlphaApplier
        transformer.applyAlpha(ivBg, config.alpha)

    }

    /**
     * This must run for daysLeft to be refreshed.
     */
    fun updateTexts(view: View, context: Context, config: MemorialDayConfig) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDayNumber = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDayNumber)
        val tvMemorialDay = view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvMemorialDay)
        val info = computeMemorialInfo(config.memorialSetting)
        // The suffix is picked by the sign of the count, because the number view below shows only
        // the absolute value.
        val format = CipherFacade.keyedTransform(if (info.second < 0) "" else "")
        tvTitle.text = config.text.text + format
        tvDayNumber.text = abs(info.second).toString()
        tvMemorialDay.text = info.first
        daysLeft = info.second
    }

    /**
     * Walks the whole view tree through WidgetHelper2.collectTextViews so every TextView under
     * view is bound to config.textColor. The lambda passed to ColorViewBinder.bindColor sets the
     * plain colour on that view.
     */
    fun updateTextColor(view: View, context: Context, config: MemorialDayConfig) {
        val list = mutableListOf<TextView>()
        WidgetHelper2.collectTextViews(view, list)
        for (textView in list) {
            ColorViewBinder.bindColor(textView, config.textColor) {
                textView.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * Applies newConfig's background colour to ivBg. The lambda handed to BackgroundColorHelper
     * puts defaultConfig's background resource on the view instead.
     */
    fun updateBackground(
        view: View,
        context: Context,
        newConfig: MemorialDayConfig,
        defaultConfig: MemorialDayConfig,
    ) {
        val ivBg = view.findViewById<ImageView>(R.id.ivBg)
        BackgroundColorHelper.setBackgroundColor(context,ivBg, newConfig.backgroundColor) {
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
}
