/*
 * Shows the current picture polling interval as a label and lets the user change it through a
 * dialog opened by tapping the view. setInterval stores the caller's interval object and shows the
 * name of the PollingIntervalEnum entry whose time matches it. When the dialog reports a choice,
 * the time is written back into that same stored object, the label is updated and the listener is
 * told, so callers read the new value from their own object after onIntervalChanged.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import unnamed.DialogBuilder
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class PicturePollingIntervalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Null until setInterval is called; while it is null, a dialog choice still updates the label
     * and fires the listener but stores no time.
     */
    private var interval: EditConfig.PicturePollingInterval? = null
    var listener: IntervalChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_picture_polling_interval, this)
        setOnClickListener {
            showIntervalDialog(context, this, it)
        }
    }

    companion object {
        private fun getInterval(view: PicturePollingIntervalView): EditConfig.PicturePollingInterval? {
            return view.interval
        }

        /**
         * Nothing opens when the view's context is not an Activity, because the dialog is built
         * from one.
         */
        private fun showIntervalDialog(
            context: Context,
            view: PicturePollingIntervalView,
            it: View
        ) {
            (context as? Activity)?.let { activity ->
                DialogBuilder(activity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setAutoDismiss(false)
                    .setOutsideDismiss(false)
                    .setCustomView(PicturePollingIntervalDialog(context) {
                        // Here it is the item chosen in the dialog, not the clicked View passed in
                        // above.
                        getInterval(view)?.interval = it.time
                        view.findViewById<TextView>(R.id.tvInterval)?.text = it.enumName
                        view.listener?.onIntervalChanged()
                    }).show()
            }
        }
    }

    fun setInterval(interval: EditConfig.PicturePollingInterval) {
        this.interval = interval
        // An interval time that matches no enum entry leaves the label empty instead of failing.
        findViewById<TextView>(R.id.tvInterval)?.text =
            PicturePollingIntervalDialog.PollingIntervalEnum
                .values()
                .firstOrNull { it.time == interval.interval }?.enumName.orEmpty()
    }

    interface IntervalChangeListener {
        fun onIntervalChanged()
    }
}
