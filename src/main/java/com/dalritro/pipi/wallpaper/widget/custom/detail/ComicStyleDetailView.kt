/*
 * Adds two layouts to the detail view and then passes the view to a new ComicStyleHelper through
 * bind. Views found by id are memoised in viewCache29, which clearViewCache empties.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dalritro.pipi.wallpaper.R

import unnamed.ComicStyleHelper

/**
 * 类型：漫画风
 */
class ComicStyleDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        val helper = ComicStyleHelper()
        addLayoutView(R.layout.view_super_widget_comic_style_46_1)
        addLayoutView(R.layout.layout_super_widget_comic_style_46_1)
        // bind is called only after both layouts have been added, so it receives the view with
        // that content requested.
        helper.bind(this)
    }

    var viewCache29 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // Only views that are found get cached; a null result is looked up again on the next call.
        return viewCache29[id] ?: findViewById<View>(id)?.also { viewCache29[id] = it }
    }

        override fun clearViewCache() {
        viewCache29.clear()
    }

}
