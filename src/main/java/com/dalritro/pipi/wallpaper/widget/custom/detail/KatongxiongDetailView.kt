/*
 * Adds one layout and writes MyAppWidgetHelper.remainingLunarDays into the tvLeftDay label. Views
 * found by id are memoised in viewCache32, and clearViewCache resets that map.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

/**
 * 类型：卡通熊
 */
class KatongxiongDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_cartoonbear_46_1)
        // With only one layout added, tvLeftDay is looked up after that single addLayoutView call.
        // The assignment throws if the id is not found.
        findViewById<TextView>(R.id.tvLeftDay).text =
            (MyAppWidgetHelper.remainingLunarDays.toString())
    }

    var viewCache32 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // A found view is stored under its id. A null result is not stored, so it is searched for
        // again on the next call.
        return viewCache32[id] ?: findViewById<View>(id)?.also { viewCache32[id] = it }
    }

        override fun clearViewCache() {
        viewCache32.clear()
    }

}
