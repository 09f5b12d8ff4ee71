/*
 * A horizontal picker of special effects. On creation it inflates its layout, builds a styled
 * title from four spans, and fills the list with DesktopWidgetOverlay's default effects, mapped to
 * name and image pairs. Tapping an item highlights it and writes its name into the effects object
 * last given to setSelectedEffect. It then asks DesktopWidgetOverlay to show that effect with
 * permission and tells the listener. setSelectedEffect only moves the highlight to match an
 * outside value and never calls the listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.DesktopWidgetOverlay
import unnamed.CipherFacade

class SpecialEffectsSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    /**
     * Held by reference, so clicks rename the caller's own object. Until setSelectedEffect runs it
     * stays null, and clicks leave no name anywhere.
     */
    private var currentEffects: EditConfig.SpecialEffects? = null
    var listener: OnEffectChangeListener? = null
    private val specialEffectsAdapter: SpecialEffectsAdapter = SpecialEffectsAdapter()
    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.widget_detail_custom_special_effects, this)

        // Four spans are appended in order: bold black at 14, then gray, white and black at 12,
        // with the true flag marking each size as sp.
        SpanUtils
            .with(findViewById<TextView>(R.id.tvTitle))
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.BLACK)
            .setBold()
            .setFontSize(14, true)


            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.GRAY)
            .setFontSize(12, true)


            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.WHITE)
            .setFontSize(12, true)


            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.BLACK)
            .setFontSize(12, true)
            .create()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = specialEffectsAdapter

        // The mapped defaults are copied into a fresh ArrayList, so the adapter holds its own
        // mutable list.
        specialEffectsAdapter.setNewData(
            /**
             * 特效列表
             */
            DesktopWidgetOverlay.getDefaultEffects().map { EditConfig.SpecialEffects(it.effectName,it.resId) }.let {
                ArrayList<EditConfig.SpecialEffects>().apply {
                    addAll(it)
                }
            }
        )
        // The steps run in order: highlight, record the name, show the effect, then notify. By the
        // time the listener runs, currentEffects already carries the new name.
        specialEffectsAdapter.setOnItemClickListener { adapter, view, position ->
            specialEffectsAdapter.setSelectedPosition(position)
            val item: EditConfig.SpecialEffects = specialEffectsAdapter.data[position]
            currentEffects?.effectName = item.effectName
            DesktopWidgetOverlay.showSpecialEffectWithPermission(context, item.effectName)
            listener?.onEffectChanged()
        }
    }
    fun setSelectedEffect(effects: EditConfig.SpecialEffects) {
        currentEffects = effects
        // indexOfFirst returns -1 when no default has that name, and setSelectedPosition then
        // clears the highlight.
        val index = specialEffectsAdapter.data.indexOfFirst { it.effectName == effects.effectName }
        specialEffectsAdapter.setSelectedPosition(index)
    }

    interface OnEffectChangeListener {
        fun onEffectChanged()
    }

    inner class SpecialEffectsAdapter :
        BaseQuickAdapter<EditConfig.SpecialEffects, BaseViewHolder>(R.layout.item_widget_config_for_special_effects,null) {

        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition: Int = -1

        override fun convert(holder: BaseViewHolder, item: EditConfig.SpecialEffects) {
            val itemView = holder.getView<ImageView>(com.gallarex.xdzmbz.R.id.ivCover)
            itemView.setImageResource(item.resId)
            // Comparing against the holder's bound position means only the row at selectedPosition
            // draws as selected; every other row is reset on rebind.
            itemView.isSelected = selectedPosition == holder.bindingAdapterPosition
        }

        // Only positions above 0 get highlighted; any other value clears the selection
        fun setSelectedPosition(pos: Int) {
            val preSelected = selectedPosition
            selectedPosition = if (pos > 0) pos else -1
            // The old row is redrawn first so its highlight goes away, then the new row is redrawn
            // to show it.
            notifyItemChanged(preSelected)
            if (pos > 0) {
                notifyItemChanged(pos)
            }
        }

    }
}
