/*
 * Binds each pet bean to a grid cell that shows its icon and a frame background marking one
 * selected position. The selection is a single int compared with the holder's layout position when
 * the cell is bound.
 */
package com.dalritro.pipi.wallpaper.desktop.pet

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class IslandMainPetAdapter : BaseQuickAdapter<IslandPetBean, BaseViewHolder>(R.layout.item_island_main_pet) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: IslandPetBean) {
        holder.itemView.findViewById<ImageView>(R.id.petIcon)
            .setBackgroundResource(item.pet.petIconId)
        // For example, with selectedPosition 2 only the third cell gets the highlight drawable,
        // and every other cell gets the plain one.
        if (selectedPosition == holder.layoutPosition) {
            holder.itemView.findViewById<ImageView>(R.id.petLayout)
                .setBackgroundResource(R.drawable.bg_transparent_c12_s2_ff28d4cf)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.petLayout)
                .setBackgroundResource(R.drawable.bg_transparent_c12_s2_ffebebeb)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind repaints both the old and the new selected cells.
        notifyDataSetChanged()
    }
}
