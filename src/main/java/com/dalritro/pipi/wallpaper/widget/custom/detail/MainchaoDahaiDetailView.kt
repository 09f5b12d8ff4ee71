/*
 * Builds a detail view from two layouts and fills the tvLeftDay label with
 * MyAppWidgetHelper.remainingLunarDays. Views found by id are memoised per id in viewCache34,
 * which clearViewCache resets.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

import unnamed.CipherFacade

/**
 * 类型：面朝大海
 */
class MainchaoDahaiDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attrs, defStyleAttr) {

    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_mianchaodahai_46_1)
        addLayoutView(R.layout.layout_super_widget_mianchaodahai_46_1)
        // The label text is built by string concatenation: the CipherFacade.decode result comes
        // first, then remainingLunarDays converted with toString. The lookup stays after the
        // addLayoutView calls because findViewById only searches views already attached.
        findViewById<TextView>(R.id.tvLeftDay).text =
            (CipherFacade.decode("") + MyAppWidgetHelper.remainingLunarDays + "")
    }

    var viewCache34 = mutableMapOf<Int, View>()

        override fun findCachedView(id: Int): View? {
        // A null lookup is not stored, so a missing id is searched for again on every call until
        // the view exists.
        return viewCache34[id] ?: findViewById<View>(id)?.also { viewCache34[id] = it }
    }

        override fun clearViewCache() {
        viewCache34.clear()
    }

}
