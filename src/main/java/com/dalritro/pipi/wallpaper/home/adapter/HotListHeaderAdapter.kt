/*
 * Displays tag group names as chips in a header list, each chip with a randomly chosen background.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

class HotListHeaderAdapter :
    BaseQuickAdapter<TagGroupBean, BaseViewHolder>(R.layout.item_header_wallpaper_list_for_hot_list) {
    private fun setTagBackground(view: TextView) {
        // Math.random() is in [0,1), so multiplying by 3 and truncating gives 0, 1 or 2, and each
        // value selects one of three drawables. The choice is made again on every bind, so a
        // recycled chip may change colour.
        when ((Math.random() * 3).toInt()) {
            0 -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
            1 -> view.setBackgroundResource(R.drawable.bg_hot_tag2_c16)
            2 -> view.setBackgroundResource(R.drawable.bg_hot_tag3_c16)
            else -> view.setBackgroundResource(R.drawable.bg_hot_tag1_c16)
        }

    }

    override fun convert(holder: BaseViewHolder, item: TagGroupBean) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvTag).text = item.name
            findViewById<TextView>(R.id.tvTag).apply {
                setTagBackground(this)
            }
        }
    }
}
