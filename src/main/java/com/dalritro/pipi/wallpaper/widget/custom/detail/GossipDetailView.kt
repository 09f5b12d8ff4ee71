/*
 * Shows a single layout with no data of its own, plus a per-id view cache held in viewCache30.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dalritro.pipi.wallpaper.R

/**
 * 类型：八卦小报
 */
class GossipDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        addLayoutView(R.layout.layout_super_widget_gossip_46_1)
    }

    var viewCache30 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // A null lookup is not stored, so an id absent from the hierarchy is searched for again on
        // each call. After clearViewCache, every id is looked up afresh.
        return viewCache30[id] ?: findViewById<View>(id)?.also { viewCache30[id] = it }
    }

        override fun clearViewCache() {
        viewCache30.clear()
    }

}
