/*
 * Binds VIP product rows in the item_vip_list_nature layout. It fills in each row's name, price
 * and optional discount text. The selectedPosition inherited from BaseVipProductAdapter picks the
 * selected or unselected backgrounds.
 */
package com.dalritro.pipi.wallpaper.nature

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

class NatureVipProductAdapter(data: MutableList<VipProductBean>? = null) : BaseVipProductAdapter(R.layout.item_vip_list_nature) {
    /**
     * An optional initial list is loaded through setList; a null list starts the adapter empty.
     */
    init { data?.let { setList(it) } }

    override fun convert(helper: BaseViewHolder, bean: VipProductBean) {
        // Only type 0 rows are bound. Rows of any other type keep whatever a recycled view last
        // showed.
        when (bean.type) {
            0 -> {
                bindProductItem(helper, bean)
            }
        }
    }

    private fun bindProductItem(helper: BaseViewHolder, item: VipProductBean) {
        val view = helper.itemView
        val pos = helper.layoutPosition
        helper.itemView.findViewById<TextView>(R.id.tvVipListItemTime).text = item.showGoodsName.toString()
        helper.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).text = item.showAmount.toString()
        // The discount label is hidden when showDayAmountStr is null or empty, so its text is set
        // but not visible.
        helper.itemView.findViewById<TextView>(R.id.tvDiscountDes).visibility =
            if (TextUtils.isEmpty(item.showDayAmountStr)) View.GONE else View.VISIBLE
        helper.itemView.findViewById<TextView>(R.id.tvDiscountDes).text = item.showDayAmountStr.toString()
        // The tag is reset to GONE first because row views are recycled. It reappears only when
        // the selected row is position 0.
        view.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        // The row matches the selection by its layoutPosition. For example, with selectedPosition
        // 2, only the third row gets the selected backgrounds.
        if (selectedPosition == pos) {
            if (selectedPosition == 0) {
                view.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            }
            view.findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.bg_item_vip_product_select_nature)
            view.findViewById<TextView>(R.id.tvDiscountDes)
                .setBackgroundResource(R.drawable.bg_item_vip_product_select_ext_nature)
        } else {
            view.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_item_vip_product_unselect_nature)
            view.findViewById<TextView>(R.id.tvDiscountDes)
                .setBackgroundResource(R.drawable.bg_item_vip_product_unselect_ext_nature)
        }
    }
}
