/*
 * Builds a detail view by adding two layouts to the inherited container, then passes the whole
 * view to a new iOSViewBinder.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.iOSViewBinder

class iOSDetailView @JvmOverloads constructor(
    context: Context,attr: AttributeSet? = null, defStyleAttr: Int = -1,
) : SuperWidgetDetailView(context,attr,defStyleAttr) {

    override fun setupContent() {
        val iosViewBinder = iOSViewBinder()
        addLayoutView(R.layout.view_super_widget_ios_46_1)
        addLayoutView(R.layout.layout_super_widget_ios_46_1)
        // bind runs only after both layouts are added, so the binder receives this view with their
        // contents already in place.
        iosViewBinder.bind(this)
    }
}
