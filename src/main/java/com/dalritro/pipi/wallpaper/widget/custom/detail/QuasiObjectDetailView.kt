/*
 * Stacks two inflated layouts into a detail view and lets a QuasiObjectBinder refresh it, while
 * child views found by id are kept in a local map.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import unnamed.QuasiObjectBinder

class QuasiObjectDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    private val viewCache = mutableMapOf<Int, View>()

    override fun setupContent() {
        val helper = QuasiObjectBinder()

        // This is the reverse of the marquee order: the layout_ file sits underneath and the view_
        // layout is drawn on top of it.
        addLayoutView(R.layout.layout_super_widget_quaiobject_46_1)
        addLayoutView(R.layout.view_super_widget_quaiobject_46_1)
        helper.refreshWidget(this)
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
