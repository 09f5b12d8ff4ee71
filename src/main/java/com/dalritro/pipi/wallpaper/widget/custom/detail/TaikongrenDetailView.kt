/*
 * Stacks two taikongren layouts and fills tvLeftDay with MyAppWidgetHelper's remaining lunar day
 * count; child lookups by id are cached in a local map.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class TaikongrenDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    private val viewCache = mutableMapOf<Int, View>()
    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_taikongren_46_1)
        addLayoutView(R.layout.layout_super_widget_taikongren_46_1)
        // findViewById searches both inflated layouts, so tvLeftDay may be in either one; the
        // value is set once during construction and is not refreshed afterwards.
        findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.remainingLunarDays.toString() + ""
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }
}
