package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import unnamed.ImageLoader3
import unnamed.LoadMoreModuleProvider

class MakeHistoryAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list),
    LoadMoreModuleProvider {

    private fun getItemBackgroundColor(index: Int): Int{
        return when(index%4){
            0 -> Color.parseColor(CipherFacade.decode(""))
            1 -> Color.parseColor(CipherFacade.decode(""))
            2 -> Color.parseColor(CipherFacade.decode(""))
            3 -> Color.parseColor(CipherFacade.decode(""))
            else -> Color.parseColor(CipherFacade.decode(""))
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // 设置列表项的背景颜色
        holder.itemView.findViewById<ImageView>(R.id.makeHistoryPreviewImage).run {
            setBackgroundColor(getItemBackgroundColor(holder.layoutPosition))
        }

        // 设置列表项图片
        ImageLoader3.with(context).load(item.reSizeImg).into(holder.itemView.findViewById(R.id.makeHistoryPreviewImage))
    }
}
