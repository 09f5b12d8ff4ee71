/*
 * Binds each wallpaper bean into a magic-head list row. The type label is always hidden, and Glide
 * loads the preview from item.reSizeImg. LoadMoreModule adds paging support to the list.
 */
package com.dalritro.pipi.wallpaper.recommend.day.interact

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.item_magic_head_list.view.*
import com.chad.library.adapter.base.module.LoadMoreModule

class DayRecommendHeadAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_magic_head_list), LoadMoreModule {
    /**
     * Rows are recycled, so the label is hidden and the image reloaded on every bind. This stops a
     * row from keeping the previous item's state.
     */
    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        //类型
        helper.itemView.magictypeLabel.visibility = View.GONE
        //预览图
        Glide.with(this.context).load(item.reSizeImg)
                .into(helper.itemView.magicHeadPreviewImage)
    }
}
