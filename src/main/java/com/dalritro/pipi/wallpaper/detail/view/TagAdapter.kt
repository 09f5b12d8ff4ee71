/*
 * Shows each tag string in a row whose root view is the TextView itself; the cast fails if the
 * layout's root is any other kind of view.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

/**
 *  Description:详情标签
 *
 */
class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_list_wallpaper) {
    override fun convert(holder: BaseViewHolder, s: String) {
        val tv: TextView = holder.itemView as TextView
        tv.text = s
    }
}
