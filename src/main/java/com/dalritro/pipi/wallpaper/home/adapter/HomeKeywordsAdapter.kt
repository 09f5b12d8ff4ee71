/*
 * Shows home-screen keyword labels and opens the keyword screen for the tapped entry, giving
 * alternate cells a right-hand gap.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.keywords.KeywordsActivity

class HomeKeywordsAdapter :
    BaseQuickAdapter<KeyWordsBean, BaseViewHolder>(R.layout.item_home_tab_list_keywords_item) {

    /**
     * The gap in pixels, converted once from 8dp when the adapter is built.
     */
    var spacing = ConvertUtils.dp2px(8f)

    override fun convert(holder: BaseViewHolder, item: KeyWordsBean) {
        holder.itemView.findViewById<TextView>(R.id.labelName).setText(item.wd)
        holder.itemView.findViewById<TextView>(R.id.labelName).setOnClickListener {
            KeywordsActivity.start(context, item)
        }
        // Even layout positions get the gap on their right and odd positions get none, so
        // positions 0 and 2 are spaced while 1 and 3 are not. Zero is set explicitly because a
        // recycled view keeps the margins from its last bind.
        val p: Int = holder.layoutPosition
        val params: ViewGroup.LayoutParams? = holder.itemView.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            if (p % 2 == 0) {
                params.setMargins(0, 0, spacing, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
        }
    }

}
