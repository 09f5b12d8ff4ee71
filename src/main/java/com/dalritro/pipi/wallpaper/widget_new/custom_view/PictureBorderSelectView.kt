/*
 * Shows a horizontal list of picture borders, keeps one highlighted, and writes the clicked border
 * into an EditConfig.PictureBorder given through selectBorder. The list is built once in init: the
 * bean from PictureBorderBean.getNone() comes first, followed by one bean per PictureBorderEnum
 * value. A click moves the highlight, stores adapter.data[position] in the held border and then
 * calls onBorderChanged. selectBorder works the other way, moving the highlight to the entry whose
 * borderName matches the config.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.CipherFacade

class PictureBorderSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    interface OnBorderSelectedListener {
        fun onBorderChanged()
    }

    private val viewCache = mutableMapOf<Int, View>()

    var listener: OnBorderSelectedListener? = null

    private val adapter = PictureBorderAdapter()
    /**
     * Null until selectBorder runs; clicks before that still move the highlight and notify
     * listener, but write nothing.
     */
    private var border: EditConfig.PictureBorder? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_picture_border, this)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter

        adapter.玩畅玩玩畅畅玩想(
            arrayListOf<PictureBorderBean>(
                PictureBorderBean.getNone()
            ).apply {
                this.addAll(
                    PictureBorderEnum.values().map {
                        PictureBorderBean(it.borderName, it.recordName, it.previewResId)
                    }
                )
            }
        )
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            border?.borderBean = adapter.data[position]
            listener?.onBorderChanged()
        }
    }

    fun selectBorder(border: EditConfig.PictureBorder) {
        this.border = border
        // The first entry with the same borderName wins; with no match, indexOfFirst gives -1 and
        // the previous highlight stays.
        val position = adapter.data.indexOfFirst { it.borderName == border.borderBean.borderName }
        if (position >= 0) {
            adapter.setSelectedPosition(position)
        }
    }

    inner class PictureBorderAdapter : BaseQuickAdapter<PictureBorderBean, BaseViewHolder>(R.layout.item_widget_config_for_picture_border) {
        /**
         * Both the old and the new position are rebound, so the old marker is hidden and the new
         * one shown; choosing the current position rebinds that one item twice.
         */
        fun setSelectedPosition(position: Int) {
            val oldSelectedPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }

        /**
         * Starts at 0, the first entry in the list.
         */
        private var selectedPosition: Int = 0

        override fun convert(holder: BaseViewHolder, item: PictureBorderBean) {
            val ivCover = holder.getView<ImageView>(com.gallarex.xdzmbz.R.id.ivCover)
            ivCover.setImageResource(item.resId)

            val vSelected = holder.getView<View>(com.gallarex.xdzmbz.R.id.vSelected)
            val ivSelected = holder.getView<ImageView>(com.gallarex.xdzmbz.R.id.ivSelected)
            // Markers show only when this row is the selected position and its borderName differs
            // from the decoded constant, so an entry with that name is never marked.
            if (item.borderName != CipherFacade.decode("") && selectedPosition == holder.bindingAdapterPosition) {
                vSelected.visibility = View.VISIBLE
                ivSelected.visibility = View.VISIBLE
            } else {
                vSelected.visibility = View.GONE
                ivSelected.visibility = View.GONE
            }
        }
    }


    /**
     * Found views are kept until clearViewCache; ids that are not found are looked up again on
     * every call.
     */
    fun findCachedView(id: Int) = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    fun clearViewCache() {
        viewCache.clear()
    }
}
