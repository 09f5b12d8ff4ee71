/*
 * Binds VIP product rows in a list and marks the row whose position matches the base adapter's
 * selectedPosition. Only products of type 0 are bound; rows of any other type keep whatever the
 * layout or a recycled view already shows. The selected row gets a dark gray fill with a 2dp
 * stroke, and every other row gets only the fill. Both use a 10dp corner radius.
 */
package com.gallarex.xdzmbz.nature

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallarex.xdzmbz.R
import com.noober.background.drawable.DrawableCreator
import com.dalritro.pipi.wallpaper.databinding.HeartItemVipListNatureBinding
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.CipherFacade
import unnamed.dpIntToPxFloat

class RenewalVipProductAdapter : BaseVipProductAdapter(R.layout.heart_item_vip_list_nature) {

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        when (item.type) {
            0 -> bindVip(holder, item)
        }
    }

    private fun bindVip(holder: BaseViewHolder, bean: VipProductBean) {
        val binding = HeartItemVipListNatureBinding.bind(holder.itemView)
        // layoutPosition is compared with selectedPosition, so a row shows as selected only while
        // its current layout index equals that stored value.
        val position = holder.layoutPosition
        binding.tvGoodsName.text = bean.showGoodsName.toString()
        binding.tvAmount.text = bean.showAmount.toString()
        if (selectedPosition == position) {
            val stateListBackground = binding.viewBackground
            stateListBackground.background = DrawableCreator.Builder()
                .setStrokeColor(Color.DKGRAY)
                .setSolidColor(Color.DKGRAY)
                .setStrokeWidth(dpIntToPxFloat(2, context))
                .setCornersRadius(dpIntToPxFloat(10, context))
                .build()
        } else {
            val stateListBackground = binding.viewBackground
            stateListBackground.background = DrawableCreator.Builder()
                .setSolidColor(Color.DKGRAY)
                .setCornersRadius(dpIntToPxFloat(10, context))
                .build()
        }
    }
}
