/*
 * Centered rationale popup for area location that reports the user's choice through the callback
 * and then closes: 0 for the close icon and 1 for the open button.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class AreaLocationRationaleDialog(
    context: Context,
    private val callback: ResultCallback<Int>,
) : BaseCenterPopupView(context) {

    override fun bindClickListeners() {
        super.bindClickListeners()
        // The callback runs before dismiss, so the caller gets the choice while the dialog is
        // still showing.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            callback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            callback.call(1)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_area_location_rationale
}
