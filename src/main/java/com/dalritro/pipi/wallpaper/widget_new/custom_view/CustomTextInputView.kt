/*
 * Binds an EditConfig.CustomText to an inflated layout with a title, a length-limited input and a
 * "(length/maximum)" counter. setCustomText stores the item, applies its maximum as an input
 * filter and fills the views. Edits reported by the input are written back into that same item,
 * refresh the counter and are passed to listener. Nothing reaches the item or the listener until
 * setCustomText has bound one.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class CustomTextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Holds views found by findCachedView, keyed by view id.
     */
    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_custom_text, this)
    }
    /**
     * Receives the bound item after its text has already been updated.
     */
    interface OnTextChangedListener {
        fun onChanged(item: EditConfig.CustomText)
    }
    private var customText: EditConfig.CustomText? = null
    private val tvTitle: TextView by lazy { findViewById(com.gallarex.xdzmbz.R.id.tvTitle) }
    private val tvCount: TextView by lazy { findViewById(R.id.tvCount) }
    private val etInput: CustomEditText by lazy { findViewById(R.id.etInput) }

    var listener: OnTextChangedListener? = null

    fun setCustomText(item: EditConfig.CustomText) {
        // The item is stored before setText so that, if the input reports this text back, the
        // equality check in the change handler drops it.
        this.customText = item
        etInput.filters = arrayOf(InputFilter.LengthFilter(item.maximum))
        tvTitle.text = item.title
        etInput.setText(item.text)
        // For text "hello" and maximum 10 the counter reads "(5/10)".
        tvCount.text = "(${item.text.length}/${this@CustomTextInputView.customText?.maximum ?: 0})"
    }

    // Looks a child view up once and keeps it for later calls.
    fun findCachedView(id: Int): View? = cachedViews[id]
        ?: findViewById<View?>(id)?.also { cachedViews[id] = it }

    /**
     * Empties the cache so the next lookup for each id searches the layout again.
     */
    fun clearCachedViews() {
        cachedViews.clear()
    }



    /**
     * Runs after the first init block, so the lazy etInput lookup finds the inflated view.
     */
    init {
        etInput.setOnTextChangeListener(object : CustomEditText.OnTextChangeListener {
            override fun onTextChanged(s: String) {
                this@CustomTextInputView.customText?.also {
                    // An unchanged text returns before the counter or listener is touched.
                    if (it.text == s) return
                }
                this@CustomTextInputView.customText?.also {
                    // Mutates the bound object itself, so any other holder of that item sees the
                    // new text.
                    it.text = s
                }
                // With no item bound the maximum falls back to 0, e.g. "(3/0)".
                tvCount.text = "(${s.length}/${this@CustomTextInputView.customText?.maximum ?: 0})"
                this@CustomTextInputView.customText?.also {
                    listener?.onChanged(it)
                }
            }
        })
    }
}
