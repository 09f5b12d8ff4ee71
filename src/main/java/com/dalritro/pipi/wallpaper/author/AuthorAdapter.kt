/*
 * Shows each wallpaper as a grid cell: it tints the preview image's background by position, then
 * Glide loads the resized image into that same view.
 */
package com.dalritro.pipi.wallpaper.author

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import com.chad.library.adapter.base.module.LoadMoreModule

class AuthorAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list),
    LoadMoreModule {
    /**
     * Cycles every four positions: 0, 1 and 2 give dark gray and 3 gives black. A negative
     * position such as -1 leaves a negative remainder and falls to the black branch.
     */
    private fun pickBackgroundColor(position: Int): Int {
        return when (position % 4) {
            0 -> Color.DKGRAY
            1 -> Color.DKGRAY
            2 -> Color.DKGRAY
            3 -> Color.BLACK
            else -> Color.BLACK
        }
    }

    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        helper.itemView
            .findViewById<ImageView>(R.id.makeHistoryPreviewImage)
            .setBackgroundColor(pickBackgroundColor(helper.layoutPosition))

        Glide.with(context)
            .load(item.reSizeImg)
            .into(
                helper.itemView
                    .findViewById<ImageView>(R.id.makeHistoryPreviewImage)
            )

    }
}
