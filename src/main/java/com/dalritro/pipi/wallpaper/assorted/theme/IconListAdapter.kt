/*
 * Binds each AppInfoBean to a grid cell showing its icon, label and a select mark. Only beans with
 * enable2Set can be tapped, and a tap flips the bean's select flag, which the fragment later
 * reads.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import unnamed.CipherFacade

/**
 * RecyclerView adapter for installable icon items.
 */
class IconListAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {

    override fun convert(helper: BaseViewHolder, item: AppInfoBean) {
        Tag.instanceTag(CipherFacade.decode("") + item.url)

        item.url?.let { imageUrl ->
            Glide.with(context).load(imageUrl)
                .into(helper.itemView.findViewById<ImageView>(R.id.imgIcon))
        }

        helper.itemView.findViewById<TextView>(R.id.tvLabel).text = item.label
        val itemView = helper.itemView.rootView

        // Enabled rows show the select mark and take taps; disabled rows hide it, are not
        // clickable and are dimmed to 40% opacity.
        if (item.enable2Set) {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
            updateSelectIcon(helper, item)
            itemView.setOnClickListener { onItemToggle(item, helper, it) }
            itemView.isClickable = true
            itemView.alpha = 1F
        } else {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
            itemView.isClickable = false
            itemView.alpha = 0.4F
        }

    }

    companion object {
        /**
         * The image is chosen from the old value before it is flipped, so a selected item shows
         * the unselected image and becomes unselected; the adapter is not refreshed.
         */
        private fun onItemToggle(item: AppInfoBean, helper: BaseViewHolder, view: View?) {
            val select = item.select
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(
                if (select) R.mipmap.ic_decorate_choose_no else R.mipmap.ic_decorate_choose_yes)
            item.select = !select
        }
    }

    /**
     * Used when a row is bound, so a recycled view shows the bean's current select flag.
     */
    private fun updateSelectIcon(helper: BaseViewHolder, item: AppInfoBean) {
        helper.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(
            if (item.select) R.mipmap.ic_decorate_choose_yes else R.mipmap.ic_decorate_choose_no)
    }


}
