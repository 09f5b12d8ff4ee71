/*
 * Centered popup that shows the dialog_loading layout and can replace the text of its tvProgress
 * view with a message passed by the caller.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R

@SuppressLint("ViewConstructor")
class LoadingDialog(activity: Activity, private var loadingText: String = "") :
    BaseCenterPopupView(activity) {
    var activity: Activity = activity

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun onCreate() {
        super.onCreate()
        // An empty loadingText leaves the layout's own text in place.
        if (!TextUtils.isEmpty(loadingText)) {
            val tvProgress = findViewById<TextView>(R.id.tvProgress)
            tvProgress.text = loadingText
        }
    }
}
