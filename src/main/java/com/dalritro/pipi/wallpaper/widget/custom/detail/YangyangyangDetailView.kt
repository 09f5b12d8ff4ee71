/*
 * Builds a detail view by adding two layouts to the inherited container, then shows the count from
 * MyAppWidgetHelper.remainingLunarDays in the TextView tvLeftDay.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class YangyangyangDetailView @JvmOverloads constructor(
    context: Context,attr: AttributeSet? = null, defStyleAttr: Int = -1,
) : SuperWidgetDetailView(context,attr,defStyleAttr) {


    override fun setupContent() {
        addLayoutView(R.layout.view_super_widget_yangyangyang_46_1)
        addLayoutView(R.layout.layout_super_widget_yangyangyang_46_1)
            // The lookup comes after both addLayoutView calls, so tvLeftDay is searched for with
            // both layouts already added.
            val tvLeftDay = findViewById<TextView>(R.id.tvLeftDay)
            tvLeftDay.text = MyAppWidgetHelper.remainingLunarDays.toString()

    }

}
