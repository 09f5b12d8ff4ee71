/*
 * Shows landing preview element groups as icons and highlights the row whose index equals
 * selectedPosition with a confirm mark and a distinct background.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean

/**
 * @Description Landing预览元素列表
 */
class ElementGroupAdapter : BaseQuickAdapter<LandingElementGroupBean, BaseViewHolder>(R.layout.item_element_list) {

    /**
     * Starts at 0, so the first row shows as selected before any choice is made.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            // Rebinds every row so both the old and new selection redraw; this runs even if the
            // value did not change.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, bean: LandingElementGroupBean) {
        Glide.with(context).load(bean.imgUrl).into(holder.itemView.findViewById(R.id.elementIcon))
        // Both branches set visibility and background, so a recycled row never keeps another row's
        // highlight.
        if (selectedPosition == holder.layoutPosition) {
            holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.setBackground(context.getDrawable(R.drawable.bg_ff000000_c8_s1))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.elementConfirm)?.visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.elementBackground)?.setBackground(context.getDrawable(R.drawable.bg_b3ffffff_c8))
        }

    }
}
