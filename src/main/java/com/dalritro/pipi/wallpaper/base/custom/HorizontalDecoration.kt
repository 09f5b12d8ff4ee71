/*
 * Centers the first and last items of a horizontal RecyclerView by giving them a leading or
 * trailing margin. getItemOffsets reads the item's adapter position and the adapter's item count,
 * then posts applyItemMargins to the item view so the margin is set after the current layout pass.
 * One margin value is shared by all items: resolveOffset computes it once and caches it in offset.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade

class HorizontalDecoration : RecyclerView.ItemDecoration() {
    /**
     * Cached center margin in pixels; zero or below means it has not been worked out yet.
     */
    private var offset = 0

    // Pads the first and last items so that they can sit in the middle of the list.
    private fun applyItemMargins(
        parent: RecyclerView,
        child: View,
        position: Int,
        params: RecyclerView.LayoutParams,
        itemCount: Int,
        outRect: Rect,
        state: RecyclerView.State
    ) {
        offset = resolveOffset(parent, child)
        // Example: a parent 1080 px wide and an item 300 px wide give an offset of 390. Position 0
        // gets a 390 px left margin and the last position gets a 390 px right margin. With a
        // single item, only the left margin applies.
        if (position == 0) {
            params.setMargins(offset, 0, 0, 0)
        } else if (position == itemCount - 1) {
            params.setMargins(0, 0, offset, 0)
        } else {
            // Middle items are reset to zero because recycled views may still carry an edge margin
            // from an earlier position.
            params.setMargins(0, 0, 0, 0)
        }
        child.layoutParams = params
        super.getItemOffsets(outRect, child, parent, state)
    }

    private fun resolveOffset(parent: RecyclerView, child: View): Int {
        // A result of zero or below is not kept, so it is recomputed on the next call.
        if (offset <= 0) {
            offset = calculateCenterOffset(parent, child)
        }
        return offset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        Tag.instance.instanceTag(CipherFacade.decode("") + position + CipherFacade.decode("") + parent.childCount)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val itemCount = parent.adapter!!.itemCount
        // The position and item count are captured now, so the posted margin uses the values from
        // the time the offsets were requested.
        view.post {
            applyItemMargins(
                parent,
                view,
                position,
                params,
                itemCount,
                outRect,
                state
            )
        }
    }

    // Distance from the parent's left edge that puts an item of the child's width in the center.
    fun calculateCenterOffset(recyclerView: RecyclerView, itemView: View): Int {
        // Falls back to measuredWidth when the parent has not been laid out yet and its width is
        // still 0.
        val recyclerViewWidth =
            if (recyclerView.width != 0) recyclerView.width else recyclerView.measuredWidth
        val itemWidth = itemView.measuredWidth
        val width = itemView.width
        // Uses the item's laid-out width, and each half is rounded down by integer division.
        return (recyclerViewWidth / 2) - (width / 2)
    }
}
