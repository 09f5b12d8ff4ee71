/*
 * Binds AppInfoBean items to icon rows in the same way as DownLoadIconListAdapter, loading the
 * icon URL with Glide and showing the label, but selection depends on enable2Set. Enabled items
 * show the select marker, take clicks that flip select and draw at full opacity. Disabled items
 * hide the marker, turn off clicking and fade to 40% opacity.
 */
package com.dalritro.pipi.wallpaper.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.CipherFacade

class IconListAdapter :
    BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {

    override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
        Tag.log(CipherFacade.decrypt("") + item.url)
        val url = item.url
        if (url != null) {
            Glide
                .with(context)
                .load(url)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
        holder.itemView.findViewById<TextView>(R.id.tvLabel).text = item.label
        val rootView = holder.itemView.rootView
        // Both branches set the marker visibility, isClickable and alpha, because bound views are
        // recycled and a state left from an earlier item would otherwise carry over.
        if (item.enable2Set) {
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
            updateSelectState(holder, item)
            rootView.setOnClickListener { toggleSelect(item, holder, it) }
            rootView.isClickable = true
            rootView.alpha = 1f
        } else {
            // GONE rather than INVISIBLE, so the marker takes no layout space.
            holder.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
            rootView.isClickable = false
            rootView.alpha = 0.4f
        }
    }

    private fun updateSelectState(holder: BaseViewHolder, item: AppInfoBean) {
        holder.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(
            if (item.select) {
                R.mipmap.ic_decorate_choose_yes
            } else {
                R.mipmap.ic_decorate_choose_no
            }
        )
    }

    /**
     * Reads the old flag first: if select was true, choose_no is shown and select becomes false.
     */
    private fun toggleSelect(item: AppInfoBean, holder: BaseViewHolder, it: View) {
        val select = item.select
        val imgSelect = holder.itemView.findViewById<ImageView>(R.id.imgSelect)
        imgSelect.setBackgroundResource(
            if (select) {
                R.mipmap.ic_decorate_choose_no
            } else {
                R.mipmap.ic_decorate_choose_yes
            }
        )
        item.select = !select
    }
}
