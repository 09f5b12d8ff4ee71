/*
 * Binds each wallpaper entry of a load-more list to a row that shows its resized preview image
 * over a background color chosen by the row's position.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import com.chad.library.adapter.base.module.LoadMoreModule

class MakeHistoryAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list),
    LoadMoreModule {

    private fun getItemBackgroundColor(index: Int): Int{
        // Cycles through four slots by position modulo 4, so position 5 gives slot 1. Every slot
        // currently returns black, and a negative position falls to else.
        return when(index%4){
            0 -> Color.BLACK
            1 -> Color.BLACK
            2 -> Color.BLACK
            3 -> Color.BLACK
            else -> Color.BLACK
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // 设置列表项的背景颜色
        holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage).run {
            setBackgroundColor(getItemBackgroundColor(holder.layoutPosition))
        }

        // 设置列表项图片
        Glide.with(context).load(item.reSizeImg).into(holder.itemView.findViewById(R.id.makeHistoryPreviewImage))
    }
}
