/*
 * Builds the row of page-indicator dots: one item per index, drawn black for the selected position
 * and gray for the rest. The constructor is private, so instances come only from the companion's
 * create, which also wires the adapter into the RecyclerView. updateSelectedPosition then moves
 * the black dot.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/**
 * The private constructor forces callers through create, which sets the layout manager and data
 * together.
 */
class IndexAdapter private constructor() :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_widget_detail_index_adapter) {

    companion object {
        /** WidgetDetailAct reaches create() as IndexAdapter.factory.create(...). */
        val factory: Companion get() = this

        /**
         * Example: count 3 gives the list [0, 1, 2]; count 0 or less gives an empty list and no
         * dots.
         */
        fun create(context: Context, recyclerView: RecyclerView, count: Int): IndexAdapter {
            val indexList = mutableListOf<Int>()
            for (i in 0 until count) {
                indexList.add(i)
            }
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = IndexAdapter()
            recyclerView.adapter = adapter
            // The adapter is attached before the index list is handed to 玩畅玩玩畅畅玩想.
            adapter.玩畅玩玩畅畅玩想(indexList)
            return adapter
        }
    }

    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: Int) {
        convertIndex(helper, item)
    }

    /**
     * Uses the holder position, not the item value; the two agree because item i sits at position
     * i. With selectedPosition 1, dot 1 is black and the others are gray.
     */
    fun convertIndex(helper: BaseViewHolder, item: Int) {
        helper.itemView.findViewById<ImageView>(R.id.imgIndex)
            .setImageResource(if (selectedPosition == helper.layoutPosition) R.drawable.bg_circle_black else R.drawable.bg_circle_gray)
    }

    /**
     * Refreshes all dots so the previous black dot turns gray.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
