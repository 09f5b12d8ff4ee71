/*
 * Binds element items to list cells and marks one position as selected. Each icon comes from a
 * cached file when that file exists and from the item's remote URL otherwise. The selected cell
 * shows a check image and a dark bordered background, and every other cell gets a light
 * background. The selection index is stored here: one setter redraws the whole list, and the other
 * only records the index.
 */
package com.dalritro.pipi.wallpaper.magic.element

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import java.io.File
import kotlinx.android.synthetic.main.item_element_list.view.*
import unnamed.CipherFacade

class ElementAdapter : BaseQuickAdapter<ElementBean, BaseViewHolder>(R.layout.item_element_list) {


    /**
     * 选中记录
     */
    private var selectedPosition: Int = 0
    fun getSelectedPosition() = selectedPosition
    /**
     * Redraws every item so that both the previously selected cell and the newly selected cell
     * update.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Records the selection without redrawing, so rows change only when they are next bound.
     */
    fun setSelectedPositionSilently(position: Int) {
        selectedPosition = position
    }

    /**
     * 配置目录.
     */
    private var materialDir = WallPaperModuleHelper.getAppCacheSecondaryPath()

    override fun convert(helper: BaseViewHolder, item: ElementBean) {
        //素材图标
        val path = StringBuffer(materialDir).append(item.materialNo).append(CipherFacade.get(""))
        // The path is materialDir, materialNo and a CipherFacade suffix joined with no separator,
        // so any separator has to be at the end of materialDir already.
        val imageFile = File(path.toString())
        if (imageFile.exists()) {
            Glide.with(context).load(imageFile)
                .into(helper.itemView.elementIcon)
        } else {
            Glide.with(context).load(item.imgUrl)
                .into(helper.itemView.elementIcon)
        }
        //选中背景图
        if (selectedPosition == helper.layoutPosition) {
            // Both branches set visibility and background because a recycled cell keeps the state
            // of the item it showed last.
            val elementConfirm: ImageView? = helper.itemView.elementConfirm
            elementConfirm?.visibility = View.VISIBLE
            val elementBackground: ImageView? = helper.itemView.elementBackground
            elementBackground?.background =
                context.getDrawable(R.drawable.bg_ff000000_c8_s1)
        } else {
            val elementConfirm: ImageView? = helper.itemView.elementConfirm
            elementConfirm?.visibility = View.GONE
            val elementBackground: ImageView? = helper.itemView.elementBackground
            elementBackground?.background =
                context.getDrawable(R.drawable.bg_b3ffffff_c8)
        }
    }

}
