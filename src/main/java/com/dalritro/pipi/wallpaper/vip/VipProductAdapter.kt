/*
 * Binds each VipProductBean into an item_vip_list row. The row shows the goods name, the price,
 * and an original price that is struck through or hidden. It also shows a tag and a background
 * that depend on whether the row is the selected one. selectedPosition is inherited from
 * BaseVipProductAdapter and compared with the holder's layout position. A row's look changes only
 * when it is bound again.
 */
package com.dalritro.pipi.wallpaper.vip

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import unnamed.CipherFacade

class VipProductAdapter : BaseVipProductAdapter {

    constructor() : super(R.layout.item_vip_list)

    override fun convert(helper: BaseViewHolder, item: VipProductBean) {
        val itemView = helper.itemView
        val adapterPosition = helper.layoutPosition
        // A null showGoodsName or showAmount is shown as the text "null", since Kotlin's toString
        // on null gives that string.
        helper.itemView.findViewById<TextView>(R.id.tvVipListItemTime).text =
            item.showGoodsName.toString()
        helper.itemView.findViewById<TextView>(R.id.tvVipListItemPrice).text =
            item.showAmount.toString()

        // 原价
        val textView = helper.itemView.findViewById<TextView>(R.id.tvOriginPrice)
        val originAmountDoc = item.originAmountDoc
        // Null or empty hides the view and clears its text, so a recycled row keeps no earlier
        // price.
        if (!TextUtils.isEmpty(originAmountDoc)) {
            textView.visibility = View.VISIBLE
            // SpanUtils.create writes the struck-through text into textView itself.
            SpanUtils.with(textView).append(originAmountDoc!!).setStrikethrough().create()
        } else {
            textView.visibility = View.GONE
            textView.text = ""
        }

        // Only the selected row can show the tag, and only when showDoc is non-empty.
        if (selectedPosition == adapterPosition) {
            val showDoc = item.showDoc
            if (!TextUtils.isEmpty(showDoc)) {
                helper.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvTag).text = showDoc
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.tvPre1)
                .setTextColor(Color.BLACK)
            itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
                .setTextColor(Color.BLACK)
            itemView.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_vip_product_select)
        } else {
            // Unselected rows always hide the tag. The text colours are the same as in the
            // selected branch, so only the background differs.
            helper.itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvPre1)
                .setTextColor(Color.BLACK)
            itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
                .setTextColor(Color.BLACK)
            itemView.findViewById<ConstraintLayout>(R.id.root)
                .setBackgroundResource(R.drawable.bg_vip_product_unselect)
        }
    }

}
