/*
 * Text view that acts as a two-state switch by swapping its background between open and closed
 * drawables, reading both resources and the starting state from XML attributes.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.dalritro.pipi.wallpaper.R

class SelectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(
    context, attrs
) {
    var closeRes = 0
    var openRes = 0
    var isChecked = false
        private set
    
    /**
     * Defaults serve as fallbacks, so missing attributes keep the built-in images and false; the
     * background is set only by setCheck.
     */
    init {
        openRes = R.mipmap.ic_common_switch_open
        closeRes = R.mipmap.ic_common_switch_close
        isChecked = false
        val array = context.obtainStyledAttributes(attrs, R.styleable.SelectTextView)
        openRes = array.getResourceId(
            2,
            R.mipmap.ic_common_switch_open
        )
        closeRes = array.getResourceId(
            1,
            R.mipmap.ic_common_switch_close
        )
        isChecked = array.getBoolean(0, false)
        array.recycle()
    }
    
    /**
     * Stores the state and applies the matching drawable, e.g. true uses openRes.
     */
    fun setCheck(check: Boolean) {
        isChecked = check
        if (check) {
            setBackgroundResource(openRes)
        } else {
            setBackgroundResource(closeRes)
        }
    }
}
