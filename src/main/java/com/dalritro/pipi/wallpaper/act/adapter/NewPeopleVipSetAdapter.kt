/*
 * Draws a row of numbered progress steps. Completion depends only on each row's position compared
 * with progress, and the Int item value is ignored. For example, with progress = 2, rows 0 and 1
 * show the completed icon with blank text, and row 2 shows "3".
 */
package com.dalritro.pipi.wallpaper.act.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade

class NewPeopleVipSetAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_layout_new_people_vip_set_list) {

    /**
     * Number of completed steps. Setting it does not redraw rows that are already bound, so it
     * must be set before binding or followed by a refresh.
     */
    var progress: Int = 0

    override fun convert(
        holder: BaseViewHolder,
        item: Int
    ) {
        val position = holder.layoutPosition
        val tvProgress = holder.itemView.findViewById<TextView>(R.id.tvProgress)
        val vLine = holder.itemView.findViewById<View>(R.id.vLine)
        if (position == 0) {
            // The first step has no step before it, so its connector line is hidden.
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        // position + 1 is the 1-based step number, and a step is done only when that number is at
        // most progress.
        if (position + 1 > progress) {
            tvProgress.setBackgroundResource(R.mipmap.new_status_circle_uncompleted)
            tvProgress.text = "${position + 1}"
            vLine.setBackgroundColor(Color.LTGRAY)
        } else {
            tvProgress.setBackgroundResource(R.mipmap.new_status_circle_completed)
            tvProgress.text = ""
            // Both branches use the same line colour, so only the circle shows completion.
            vLine.setBackgroundColor(Color.LTGRAY)
        }
    }
}
