package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView

/** Bottom sheet listing the picture widgets' polling intervals; a tap hands the choice back and closes it. */
class PicturePollingIntervalDialog(
    context: Context,
    private val onIntervalPicked: (PollingIntervalEnum) -> Unit
) : BottomPopupView(context) {

    /** Polling intervals, [time] in milliseconds (only the entries the code names). */
    enum class PollingIntervalEnum(val time: Long) {
        ThreeSecond(3000L);

        val enumName: String get() = "${time / 1000}s"
    }

    override fun onCreate() {
        super.onCreate()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        PollingIntervalEnum.values().forEach { item ->
            list.addView(TextView(context).apply {
                text = item.enumName
                gravity = Gravity.CENTER
                setPadding(0, 36, 0, 36)
                setOnClickListener {
                    onIntervalPicked(item)
                    dismiss()
                }
            })
        }
        (popupContentView as ViewGroup).addView(list)
    }
}
