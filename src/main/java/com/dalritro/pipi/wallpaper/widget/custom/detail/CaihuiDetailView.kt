/*
 * Builds a progress detail view from two layouts, then reads a current value and a total from
 * getHelper() and shows their ratio as a whole-number percentage in both a progress bar and a text
 * label. Views looked up by id are memoised in viewCache27 until clearViewCache empties it.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R

import unnamed.CipherFacade

/**
 * 类型：彩绘
 */
class CaihuiDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_caihui_46_1)
        addLayoutView(R.layout.layout_super_widget_caihui_46_1)
        // 显示进度
        val currentValue: String = getHelper().getCurrentValue()
        val totalValue: Int = getHelper().getTotalValue()
        // The percentage is truncated, not rounded: current "3" and total 8 give 0.375 × 100 =
        // 37.5, which becomes 37. toFloat throws NumberFormatException if currentValue is not
        // numeric.
        val round =
            (((currentValue.toFloat()) / totalValue) * 100).toInt()
        val progressBar = findViewById<ProgressBar>(com.gallarex.xdzmbz.R.id.tvProgress)
        val text = findViewById<TextView>(R.id.tvProgressText)
        text.text = CipherFacade.decode("") + round + "%"
        progressBar.progress = round
    }

    var viewCache27 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // A cached view is returned directly. Otherwise the view is looked up and stored only when
        // found, so an id that is not there is searched for again on every call.
        return viewCache27[id] ?: findViewById<View>(id)?.also { viewCache27[id] = it }
    }

        override fun clearViewCache() {
        viewCache27.clear()
    }

}
