/*
 * A two-button gender picker that reports changes as 0 or 1 through the listener. selectedId
 * remembers the last accepted button, so the change callback forwards only real moves to a checked
 * button. setGender stores the new id before checking the button, so a set from code never reaches
 * the listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class StudentGenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var selectedId = R.id.rbBoy
    /**
     * A lazy lookup of the same group wired up in init; its first use is in setGender.
     */
    private val radioGroup: RadioGroup by lazy { findViewById(R.id.radioGroup) }
    var listener: OnGenderSelectListener? = null

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.widget_detail_student_gender_select, this)
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener(this::onCheckedChanged)
    }

    private fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        val selectedId = group.checkedRadioButtonId
        // -1 comes from clearCheck. Matching the stored id skips repeats, including the check made
        // by setGender.
        if (selectedId != -1 && selectedId != this.selectedId) {
            this.selectedId = selectedId
            // 0 for the boy button, 1 for any other
            listener?.onGenderSelected(
                if (selectedId == R.id.rbBoy) 0 else 1
            )
        }
    }

    fun setGender(gender: EditConfig.StudentGender) {
        // Clearing fires the callback with -1, which it ignores.
        radioGroup.clearCheck()
        // Gender 0 maps to rbBoy, and any other value maps to rbGril.
        selectedId = if (gender.gender == 0) R.id.rbBoy else R.id.rbGril
        radioGroup.check(selectedId)

    }

    interface OnGenderSelectListener {
        fun onGenderSelected(gender: Int)
    }
}
