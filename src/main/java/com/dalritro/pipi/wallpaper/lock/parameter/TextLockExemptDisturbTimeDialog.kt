package com.dalritro.pipi.wallpaper.lock.parameter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

/**
 * Chooser of the text lock's do-not-disturb time (how long after an unlock the lock stays away):
 * one row per [ExemptTime]; a tap hands the choice to [onChosen] and closes the sheet.
 */
class TextLockExemptDisturbTimeDialog(
    context: Context,
    private val onChosen: (ExemptTime) -> Unit
) : BaseBottomPopupView(context) {

    enum class ExemptTime(val time: Long) {
        SECONDS_1(1_000L),
        MINUTES_1(60_000L),
        MINUTES_5(300_000L),
        MINUTES_10(600_000L),
        MINUTES_30(1_800_000L);

        val enumName: String
            get() = if (time < 60_000L) "${time / 1000} s" else "${time / 60_000} min"
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_text_lock_exempt_time

    override fun onCreateContent() {
        val list = findViewById<LinearLayout>(R.id.exemptTimeList)
        for (item in ExemptTime.values()) {
            list.addView(TextView(context).apply {
                text = item.enumName
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    onChosen(item)
                    dismiss()
                }
            })
        }
    }
}
