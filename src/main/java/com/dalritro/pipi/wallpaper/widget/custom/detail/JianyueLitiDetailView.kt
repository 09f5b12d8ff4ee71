/*
 * Builds a detail view from two layouts and writes MyAppWidgetHelper.remainingLunarDays into the
 * tvLeftDay label. Views found by id are memoised in viewCache31 until clearViewCache empties the
 * map.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

/**
 * 类型：简约立体
 */
class JianyueLitiDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_weiniwu_46_1)
        addLayoutView(R.layout.layout_super_widget_weiniwu_46_1)
        // The lookup comes after both addLayoutView calls because findViewById only searches views
        // already attached. If tvLeftDay is absent, the null result makes the text assignment
        // throw.
        findViewById<TextView>(R.id.tvLeftDay).text =
            (MyAppWidgetHelper.remainingLunarDays.toString())
    }

    var viewCache31 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // Misses are not cached, so they are retried on each call.
        return viewCache31[id] ?: findViewById<View>(id)?.also { viewCache31[id] = it }
    }

        override fun clearViewCache() {
        viewCache31.clear()
    }

}
