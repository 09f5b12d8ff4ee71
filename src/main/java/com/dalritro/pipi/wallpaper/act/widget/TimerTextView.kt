/*
 * Shows a countdown as hour, minute and second text views inside a layout chosen by the TimerText
 * style attribute. The inflation and every time update are posted to the view's queue. A setTime
 * call made right after construction is therefore queued behind the inflation, so its view lookups
 * run after the layout has been added.
 */
package com.dalritro.pipi.wallpaper.act.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade

class TimerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerText)
        // A missing style attribute falls back to a decoded default name.
        val style = typedArray.getString(0) ?: CipherFacade.decode("")

        post {
            inflateLayout(style)
        }
    }

    private fun inflateLayout(s: String) {
        if (s == CipherFacade.decode("")) {
            LayoutInflater.from(context).inflate(R.layout.layout_timer_count, this)
        } else if (s == CipherFacade.decode("")) {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_timer_count_style_1, this)
        }
    }

    private fun updateTime(time: Long) {
        var timeVar = time
        // Negative remaining times are clamped to zero so no part shows a negative number.
        if (time < 0) {
            timeVar = 0
        }
        // Milliseconds are split into whole hours, minutes within the hour and seconds within the
        // minute. For example, 3,725,000 ms gives h=1, m=2, s=5. Hours are not wrapped at 24, and
        // values under 10 get a decoded prefix.
        val h: Long = timeVar / 3600000
        findViewById<TextView>(R.id.tvHour).text =
            if (h >= 10) h.toString() else CipherFacade.decode("") + h
        val m: Long = (timeVar % 3600000) / (60 * 1000)
        findViewById<TextView>(R.id.tvMinute).text =
            if (m >= 10) m.toString() else CipherFacade.decode("") + m
        val s: Long = (timeVar % 60000) / 1000
        findViewById<TextView>(R.id.tvSecond).text =
            if (s >= 10) s.toString() else CipherFacade.decode("") + s
    }

    fun setTime(time: Long) {
        post {
            updateTime(time)
        }
    }
}
