/*
 * Builder-style setters store the title, message, mode and listener in fields, and initView copies
 * them into the layout's views. The setters must be called before initView runs. Nothing else
 * reads the fields, so later calls do not change what the views show.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * The app's plain confirm dialog: title, message (centred, or left-aligned in Mode.LEFT) and
 * cancel / confirm buttons; both buttons close it and tell the listener.
 */
class GeneralDialog(context: Context) : BaseCenterPopupView(context) {

    enum class Mode { CENTER, LEFT }

    interface ButtonListener {
        fun onConfirm()
        fun onCancel()
    }

    private var title: String = ""
    private var message: String = ""
    /**
     * The mode is kept as a name string. Any value other than "LEFT" centres the message, so an
     * unknown string behaves like CENTER.
     */
    private var mode: String = Mode.CENTER.name
    private var listener: ButtonListener? = null

    fun setTitle(title: String): GeneralDialog = apply { this.title = title }

    fun setMessage(message: String): GeneralDialog = apply { this.message = message }

    fun setMode(mode: String): GeneralDialog = apply { this.mode = mode }

    fun setListener(listener: ButtonListener): GeneralDialog = apply { this.listener = listener }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_general

    override fun initView() {
        findViewById<TextView>(R.id.tvGeneralTitle)?.text = title
        findViewById<TextView>(R.id.tvGeneralContent)?.apply {
            text = message
            gravity = if (mode == Mode.LEFT.name) Gravity.START else Gravity.CENTER
        }
        findViewById<TextView>(R.id.tvLeft)?.setOnClickListener {
            // In both buttons the dialog is dismissed before the callback, so a listener that
            // opens another dialog does so while this one is already closing. With no listener
            // set, the buttons only close the dialog.
            dismiss()
            listener?.onCancel()
        }
        findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }
}
