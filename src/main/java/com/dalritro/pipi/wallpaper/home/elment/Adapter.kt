/*
 * Binds each CategoryBean to one row of item_home_category_pop_list, showing its name in a single
 * TextView. The row whose position equals the stored selection gets the button background, button
 * text color and bold type; every other row gets the plain background, black text and normal type.
 * The adapter never refreshes itself when the selection changes, so callers must set it and then
 * trigger a rebind.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

class Adapter(list: ArrayList<CategoryBean>) :
    BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_home_category_pop_list, list) {

    /**
     * Starts at -1, so no row is styled as selected until a caller sets a position.
     */
    private var selectedPosition = -1

    /**
     * Only stores the index. Rows already on screen keep their old style until a rebind, such as
     * the notifyDataSetChanged in withPosition.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, bean: CategoryBean) {
        holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem).text = bean.name
        // Both branches set all three properties because holders are recycled. A row last drawn as
        // selected would otherwise keep its highlight when it is reused.
        if (holder.layoutPosition == selectedPosition) {
            holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem)
                .background = context.getDrawable(R.drawable.bg_common_button_c15)
            holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem)
                .setTextColor(context.resources.getColor(R.color.text_color_common_button))
            holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem)
                .background = context.getDrawable(R.drawable.bg_fafafa_c15)
            holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem)
                .setTextColor(context.resources.getColor(R.color.textBlack))
            holder.itemView.findViewById<TextView>(R.id.tvHomeCategoryListItem).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
