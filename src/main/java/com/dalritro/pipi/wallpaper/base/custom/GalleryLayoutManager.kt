/*
 * Rescales every laid-out child after each layout pass and after each horizontal scroll step. A
 * child's scale depends on its distance from the centre of the manager's width.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Linear layout manager for a gallery row: the item nearest the centre is full size, the others shrink. */
class GalleryLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private val minScale = 0.85f

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val center = width / 2f
        // The width is 0 before the first measure. Returning here avoids dividing by zero below.
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // For example, with a width of 1000 the centre is 500. A child centred at 250 is 0.5
            // of the way out, so its scale is 1 - 0.15 * 0.5 = 0.925. Any distance of 500 or more
            // clamps to 0.85.
            val scale = 1f - (1f - minScale) * minOf(1f, abs(center - childCenter) / center)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
