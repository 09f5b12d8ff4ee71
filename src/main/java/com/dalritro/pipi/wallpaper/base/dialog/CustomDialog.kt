/*
 * A centred popup with a title, an optional message and two buttons, which reports the tapped
 * button through a ResultCallback. Texts are applied in onCreate. Tapping cancel reports 1 and
 * tapping exit reports 0, and the popup then closes.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class CustomDialog(
    activity: Activity,
    private val title: String,
    private val message: String,
    private val cancelText: String = "",
    private val exitText: String = "",
    private val callback: ResultCallback<Int>
) : BaseCenterPopupView(activity) {
    /** The form the widget list uses: ok answers 0, cancel answers 1. */
    @Suppress("UNCHECKED_CAST")
    constructor(activity: Activity, title: String, content: String, okStr: String, cancelStr: String,
                result: ResultCallback<Any>, vararg unused: Unit) :
        this(activity, title, content, cancelStr, okStr, result as ResultCallback<Int>)

    override fun getMaxWidth(): Int {
        // Leaves 32dp of margin on each side. For example, a 1080px screen at density 3 gives 1080
        // - 192 = 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        // An empty message removes the message view from the layout instead of leaving a blank
        // line.
        if (message.isEmpty()) {
            findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMessage).text = message
        }
        // Empty button texts keep whatever label the layout defines.
        if (cancelText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvCancel).text = cancelText
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // The result is delivered before dismissing, while the popup is still showing.
            callback.call(1)
            dismiss()
        }
        if (exitText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvExit).text = exitText
        }
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            callback.call(0)
            dismiss()
        }
    }
}
