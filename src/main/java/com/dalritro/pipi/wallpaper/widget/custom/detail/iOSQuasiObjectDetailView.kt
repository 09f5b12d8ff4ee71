/*
 * Builds a detail view by adding two layouts to the inherited container, then hands the view to a
 * new StepViewBinder through bindStepView.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.StepViewBinder

/**
 * iOS 类物体桌面组件详情视图
 */
class iOSQuasiObjectDetailView @JvmOverloads constructor(
    context: Context,attr: AttributeSet? = null, defStyleAttr: Int = -1,
) : SuperWidgetDetailView(context,attr,defStyleAttr) {

    override fun setupContent() {
        val iosQuasiObjectBinder = StepViewBinder()
        //布局
        addLayoutView(R.layout.view_super_widget_ios_quaiobject_46_1)
        addLayoutView(R.layout.layout_super_widget_ios_quaiobject_46_1)
        // bindStepView is called last, after both layouts are added, so it gets the view with
        // those layouts present.
        iosQuasiObjectBinder.bindStepView(this)
    }
}
