/*
 * Item decoration for a horizontal RecyclerView that centres the first and last items on screen
 * and puts a fixed gap between neighbours. It does this by rewriting each child's layout margins
 * rather than filling the offset rectangle.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade
import unnamed.WidgetConfig

class WidgetDetailListHorizontalDecoration(
    var context: Context,
    startConfig: WidgetConfig,
    endConfig: WidgetConfig
) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the screen and resource lookups happen on the first layout pass rather than at
     * construction.
     */
    private val startOffset: Int by lazy { computeOffset(startConfig) }
    private val endOffset: Int by lazy { computeOffset(endConfig) }
    private val spacing = ConvertUtils.dp2px(20f)

    // Outer margin that centres an edge item of the given widget size on screen
    private fun computeOffset(config: WidgetConfig): Int {
        val category = config.categoryValue
        // Either matching category uses the wider item dimension. For example, a 1080px screen and
        // an 840px item give 540 - 420 = 120px.
        return if (category == CipherFacade.decode("") || category == CipherFacade.decode("")) {
            ScreenUtils.getScreenWidth() / 2 - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_305) / 2
        } else {
            ScreenUtils.getScreenWidth() / 2 - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_140) / 2
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // Index of the last item. With a single item the first branch wins, so that item gets the
        // start offset but no end offset.
        val count = parent.adapter!!.itemCount - 1

        when (position) {
            0 -> {
                lp.setMargins(startOffset, 0, spacing, 0)
            }
            count -> {
                lp.setMargins(spacing, 0, endOffset, 0)
            }
            else -> {
                lp.setMargins(spacing, 0, spacing, 0)
            }
        }

        view.layoutParams = lp
        super.getItemOffsets(outRect, view, parent, state)
    }
}
