/*
 * Wraps an EditText so that user edits reach a listener only after typing pauses for 300 ms, with
 * only the final text sent. Programmatic text set through setText(String) raises the settingText
 * flag, so the watcher skips it and no callback is scheduled.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 自定义编辑文本
 * 在用户编辑时，延时更新数据
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * Set only for the span of super.setText, because the watcher runs synchronously inside that
     * call.
     */
    private var settingText: Boolean = false
    private var onTextChangeListener: OnTextChangeListener? = null
    private val textChangeRunnable = Runnable {
        notifyTextChanged()
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s ?:return
                if (settingText) return
                // Cancelling before reposting restarts the delay on every edit. Typing "a" then
                // "b" within 300 ms produces one callback with "ab".
                removeCallbacks(textChangeRunnable)
                postDelayed(textChangeRunnable, 300)
            }
        })
    }

    private fun notifyTextChanged() {
        // Reads the text when the delay expires, not when the edit happened, so the listener
        // always gets the latest content.
        val text = text ?: return
        val string = text.toString()
        onTextChangeListener?.onTextChanged(string)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        onTextChangeListener = listener
    }

    fun setText(text: String) {
        settingText = true
        super.setText(text)
        settingText = false
    }

    interface OnTextChangeListener {
        fun onTextChanged(text: String)
    }
}
