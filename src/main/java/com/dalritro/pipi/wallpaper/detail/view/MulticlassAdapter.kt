/*
 * Binds a list of wallpaper slots. A bean with isOccupy set shows the clAdd overlay and loads no
 * image; any other bean hides the overlay and loads its reSizeImg into imgCover. Every bind
 * records the holder and bean in holderMap, keyed by layout position. It also wires the close icon
 * to report that position through an optional callback, which is set with setPositionCallback.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import unnamed.DetailItem
import unnamed.ResultCallback
import java.util.HashMap

class MulticlassAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_multiclass_adapter_list) {
    /**
     * Keyed by layoutPosition, so binding again at the same position replaces the earlier entry
     * and the map keeps only the latest bean for each position.
     */
    var holderMap: HashMap<Int, DetailItem> = HashMap<Int, DetailItem>()
    private var positionCallback: ResultCallback<Int>? = null

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        Tag.log(CipherFacade.keyedTransform("") + holder.layoutPosition + CipherFacade.keyedTransform("") + bean.wallpaperName)
        val g: ViewGroup = holder.itemView.findViewById<ConstraintLayout>(R.id.clAdd)
        if (bean.isOccupy) {
            //显示添加按钮
            g.visibility = View.VISIBLE
        } else {
            //显示图片
            g.visibility = View.GONE
            Glide.with(context)
                .load(bean.reSizeImg).into(holder.itemView.findViewById<ImageView>(R.id.imgCover))
        }
        holderMap.put(holder.layoutPosition, DetailItem(holder, bean))
        // layoutPosition is read when the click happens, not when the row is bound, so the
        // reported index follows any moves made after binding.
        holder.itemView.findViewById<ImageView>(R.id.imgClose).setOnClickListener { v ->
            Tag.log(CipherFacade.keyedTransform("") + holder.layoutPosition)
            // If no callback has been set, the tap does nothing.
            if (positionCallback != null) {
                positionCallback!!.call(holder.layoutPosition)
            }
        }
    }

    fun setPositionCallback(callback: ResultCallback<Int>) {
        positionCallback = callback
    }
}
