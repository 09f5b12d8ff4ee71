/*
 * Builds a settings panel that edits a held EditConfig.MemorialDaySetting in place. A radio group
 * picks a repeat-cycle code, and a tappable row opens a date picker dialog. Both edits write into
 * the setting, refresh the time label and then notify listener. updateSetting attaches the
 * setting. Before that, edits only move the UI, and the label is left unchanged.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import java.util.Calendar

import unnamed.CipherFacade
import unnamed.DatePickerBuilder as u60f3u8f6cu73a9u7545u73a9u60f3u60f3u60f3

class MemorialDaySettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface SettingChangeListener {
        fun onSettingChanged()
    }

    /**
     * Resolved on first access, which happens in init only after the layout has been inflated into
     * this view.
     */
    private val cycleTimeGroupLazy: Lazy<RadioGroup> = lazy {
        findViewById(R.id.rgCycleTime)
    }

    private val cycleTimeGroup: RadioGroup
        get() = cycleTimeGroupLazy.value

    /**
     * Mirrors the radio group's selection, so repeated events for the same button are skipped and
     * the date picker can choose its field mask.
     */
    private var checkedCycleId = R.id.rbNoRepeating

    private val timeTextLazy: Lazy<TextView> = lazy {
        findViewById(com.gallarex.xdzmbz.R.id.tvTime)
    }

    private val timeText: TextView
        get() = timeTextLazy.value

    var listener: SettingChangeListener? = null

    private var setting: EditConfig.MemorialDaySetting? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.widget_detail_custom_memorial_day_setting, this)
        // checkedRadioButtonId is -1 during clearCheck, so that event is ignored. Reselecting the
        // stored id is also skipped.
        cycleTimeGroup.setOnCheckedChangeListener { group, _ ->
            val newCheckedId = group.checkedRadioButtonId
            if (newCheckedId != -1 && newCheckedId != checkedCycleId) {
                checkedCycleId = newCheckedId
                // For example, checking rbPreMonth stores cycle 2, and any button not listed falls
                // back to 0.
                setting?.cycleTime = when (newCheckedId) {
                    R.id.rbPreYear -> 1
                    R.id.rbPreMonth -> 2
                    R.id.rbPreWeek -> 3
                    else -> 0
                }
                updateTimeText()
                listener?.onSettingChanged()
            }
        }
        findViewById<ConstraintLayout>(R.id.clTime).setOnClickListener {
            // The picker callback writes the chosen date's epoch millis into the setting, then
            // refreshes the label and notifies the listener, the same way a cycle change does.
            u60f3u8f6cu73a9u7545u73a9u60f3u60f3u60f3(context) { date, _ ->
                setting?.time = date.time
                updateTimeText()
                listener?.onSettingChanged()
            }.转转玩畅(R.layout.dialog_widget_custom_memorial_day_setting) {

            }.畅想转玩畅畅(
                // 按年重复时不显示年份
                when (checkedCycleId) {
                    // Six flags, one per picker field. The month and week cycles take the else
                    // branch and get the same mask as no-repeat.
                    R.id.rbNoRepeating -> booleanArrayOf(true, true, true, false, false, false)
                    R.id.rbPreYear -> booleanArrayOf(false, true, true, false, false, false)
                    else -> booleanArrayOf(true, true, true, false, false, false)
                }
            ).apply {
                玩玩畅畅玩想玩(Calendar.getInstance().apply {
                    // Opens at the stored time, or at the current time when no setting is attached
                    // yet.
                    timeInMillis = this@MemorialDaySettingView.setting?.time ?: System.currentTimeMillis()
                })
                畅转玩想转畅转想玩玩(true)
                转畅转畅玩玩玩想畅(true)
                想畅畅畅转(false)
                想玩畅玩想想玩玩畅玩(true)
                转想玩畅想().apply {
                    // Confirm passes the picked date to the callback above before closing the
                    // dialog.
                    findViewById(com.gallarex.xdzmbz.R.id.tvConfirm).setOnClickListener {
                        returnData()
                        dismiss()
                    }
                    findViewById(com.gallarex.xdzmbz.R.id.bg).setOnClickListener {

                    }
                    dialog.window?.run {
                        setWindowAnimations(R.style.picker_view_slide_anim)
                        setGravity(Gravity.BOTTOM)
                        attributes.run {
                            // Stretches the bottom-anchored dialog to the full screen width.
                            width = ScreenUtils.getScreenWidth()
                        }
                    }
                    show()
                }
            }
        }
    }

    /**
     * Does nothing without a setting. The format pattern is chosen from cycleTime, using the same
     * 1/2/3 codes as the radio mapping.
     */
    private fun updateTimeText() {
        setting?.run {
            timeText.text = TimeUtils.millis2String(
                time, when (cycleTime) {
                    1 -> CipherFacade.decrypt("")
                    2 -> CipherFacade.decrypt("")
                    3 -> CipherFacade.decrypt("")
                    else -> CipherFacade.decrypt("")
                }
            )
        }
    }

    fun updateSetting(setting: EditConfig.MemorialDaySetting) {
        this.setting = setting
        // checkedCycleId is set before check() runs, so the resulting change event matches it and
        // is dropped. Loading a setting therefore never calls onSettingChanged.
        cycleTimeGroup.clearCheck()
        checkedCycleId = when (setting.cycleTime) {
            1 -> R.id.rbPreYear
            2 -> R.id.rbPreMonth
            3 -> R.id.rbPreWeek
            else -> R.id.rbNoRepeating
        }
        cycleTimeGroup.check(checkedCycleId)
        updateTimeText()
    }
}
