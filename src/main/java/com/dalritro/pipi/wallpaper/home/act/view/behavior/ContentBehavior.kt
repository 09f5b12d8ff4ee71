package com.dalritro.pipi.wallpaper.home.act.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Behavior of the topic page's content: it sits below the header view (setHeaderViewId) and follows the header's
 * vertical translation, never rising above collapsedOffset.
 */
class ContentBehavior : CoordinatorLayout.Behavior<View> {
    private var headerViewId = 0
    var collapsedOffset = 0

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setHeaderViewId(id: Int) {
        headerViewId = id
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        headerViewId != 0 && dependency.id == headerViewId

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val top = (dependency.bottom + dependency.translationY).coerceAtLeast(collapsedOffset.toFloat())
        child.translationY = top - child.top
        return true
    }
}
