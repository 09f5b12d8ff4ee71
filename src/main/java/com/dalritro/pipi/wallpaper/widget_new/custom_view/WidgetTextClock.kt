/*
 * Sets the clock's text once, at construction, by formatting the current time with the pattern for
 * the active hour mode in the view's time zone, or the default zone when none is set.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.TextClock
import java.util.Calendar
import java.util.TimeZone

open class WidgetTextClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : TextClock(context, attrs, defStyle) {

    init {
        updateText()
    }

    private fun updateText() {
        val use24Hour = is24HourModeEnabled
        var format: CharSequence? = format24Hour
        val format12: CharSequence? = format12Hour
        if (format == null && format12 == null) {
            return
        }
        // 优先使用当前时制的格式，缺失时退回另一种
        if (if (use24Hour) format == null else format12 != null) {
            format = format12
        }
        val calendar = if (timeZone != null) Calendar.getInstance(TimeZone.getTimeZone(timeZone)) else Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        text = DateFormat.format(format, calendar)
    }
}
