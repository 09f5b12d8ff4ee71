// Stand-in for the BRV RecyclerView library (not served by Maven): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Spacing between items (no space before the first or after the last). In a linear list the space runs
 * along the list whatever [orientation] says; in a grid HORIZONTAL spaces rows, VERTICAL columns, GRID both.
 */
open class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    private var size = 1

    /** Divider thickness, in pixels, or in dp when [dp] is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                val spans = lm.spanCount
                val lookup = lm.spanSizeLookup
                val column = lookup.getSpanIndex(position, spans)
                val row = lookup.getSpanGroupIndex(position, spans)
                if (orientation != DividerOrientation.HORIZONTAL) {
                    outRect.left = column * size / spans
                    outRect.right = size - (column + 1) * size / spans
                }
                if (orientation != DividerOrientation.VERTICAL && row > 0) outRect.top = size
            }
            is LinearLayoutManager -> {
                if (position >= count - 1) return
                if (lm.orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
            }
        }
    }
}
