/*
 * Shows a two-button radio group for choosing 12-hour or 24-hour time and reports real changes
 * through FormatListener. The last known selection is kept in checkedId. Callbacks with no
 * selection, or with the same selection again, are ignored. Because setTimeFormat updates
 * checkedId before checking the button, applying a config programmatically does not notify the
 * listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class ClockTimeFormatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * This lazy lookup first runs in init after the inflate, so the RadioGroup already exists when
     * it is found.
     */
    private val radioGroup: RadioGroup by lazy { findViewById(R.id.radioGroup) }
    private var checkedId = R.id.rb24
    var listener: FormatListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_time_format_select, this)
        radioGroup.setOnCheckedChangeListener { _, _ ->
            val realId = radioGroup.checkedRadioButtonId
            // clearCheck in setTimeFormat triggers a callback with -1, which is dropped here. For
            // example, if checkedId is rb24 and the user taps rb12, the two ids differ, rb12 is
            // stored, and the listener receives false.
            if (realId == -1 || realId == this.checkedId) return@setOnCheckedChangeListener
            this.checkedId = realId
            listener?.onHourFormatChanged(realId == R.id.rb24)
        }
    }

    fun setTimeFormat(timeFormat: EditConfig.TimeFormat) {
        radioGroup.clearCheck()
        // checkedId is assigned before check, so the callback that follows sees an equal id and
        // returns early.
        checkedId = if (timeFormat.is24HourFormat()) R.id.rb24 else R.id.rb12
        radioGroup.check(checkedId)
    }

    interface FormatListener {
        fun onHourFormatChanged(is24: Boolean)
    }

}
