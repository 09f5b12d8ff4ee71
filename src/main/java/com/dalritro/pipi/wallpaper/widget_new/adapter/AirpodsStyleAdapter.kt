/*
 * Shows a list of Airpods widget styles as cover images, marking one row as selected and tagging
 * the row whose widget code matches the stored used code. Both the selected position and the used
 * code are adapter fields, and each setter refreshes every row. Callers read the current choice
 * back through getSelectedItem or selectedItem.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView
import unnamed.AirpodsWidget

class AirpodsStyleAdapter : BaseQuickAdapter<AirpodsWidget, BaseViewHolder>
        (R.layout.item_airpods_style) {

    /**
     * Index into data of the highlighted row; it starts at the first item.
     */
    private var selectedPosition = 0

    /**
     * Rebinds every row rather than only the old and new ones, so the highlight moves in a single
     * refresh.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AirpodsWidget) {
        val style = item.style
        helper.itemView.findViewById<SelectedImageView>(R.id.ivCover).setImageResource(style.resId)
        // Compares against the holder's layout position, so exactly one visible row is selected
        // when selectedPosition is in range.
        helper.itemView.findViewById<SelectedImageView>(R.id.ivCover).isSelected = selectedPosition == helper.layoutPosition
        // With an empty usedWidgetCode the tag stays hidden on every row, even for a widget whose
        // own code is empty.
        helper.itemView.findViewById<TextView>(R.id.tvUsed)
            .visibility = if (usedWidgetCode.isNotEmpty() &&
            usedWidgetCode == item.getWidgetConfig().widgetCode){
            View.VISIBLE
        }else View.GONE
    }

    private var usedWidgetCode = ""
    fun setUsedWidgetCode(code: String) {
        usedWidgetCode = code
        notifyDataSetChanged()
    }

    /**
     * The property getter would otherwise compile to the same JVM name as getSelectedItem(), so it
     * is renamed.
     */
    @get:JvmName("selectedItemValue")
    val selectedItem: AirpodsWidget? get() = getSelectedItem()

    /**
     * Returns null only for an empty list; a selectedPosition at or past data.size throws instead.
     */
    fun getSelectedItem(): AirpodsWidget? {
        if (data.isEmpty()) {
            return null
        }
        return data[selectedPosition]
    }
}
