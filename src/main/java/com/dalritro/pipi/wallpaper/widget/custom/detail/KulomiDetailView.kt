/*
 * Adds one layout and then hands the view to a newly created KulomiHelper through bind. Views
 * found by id are memoised in viewCache33 until clearViewCache clears them.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dalritro.pipi.wallpaper.R

import unnamed.KulomiHelper

/**
 * 类型：库洛米
 */
class KulomiDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        val helper = KulomiHelper()
        addLayoutView(R.layout.view_super_widget_kulomi_46_1)
        // bind comes after addLayoutView, so the helper receives the view with its layout
        // requested. A new helper is made on each setupContent call.
        helper.bind(this)
    }

    var viewCache33 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // Only views that are found are cached. A missing id stays uncached and is looked up each
        // time.
        return viewCache33[id] ?: findViewById<View>(id)?.also { viewCache33[id] = it }
    }

        override fun clearViewCache() {
        viewCache33.clear()
    }

}
