/*
 * Binds a list of age strings into grid rows and keeps one row marked as chosen, shown by a
 * visible check image and a highlighted background. convert paints a row from selectedPosition
 * whenever it is bound, while updateSelection repaints the old and new rows in place and then
 * moves selectedPosition.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

class AgeAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gender_list) {
    /**
     * Starts at 0, so the first row is drawn as chosen before any tap.
     */
    private var selectedPosition = 0

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateSelection(newPosition: Int) {
        // 取消旧选中
        getViewByPosition(selectedPosition, R.id.item_gender_checked_imag)?.setVisibility(
            View.GONE
        )
        getViewByPosition(selectedPosition, com.gallarex.xdzmbz.R.id.age)?.setBackground(
            context.getDrawable(R.drawable.bg_f8f9fa_c16)
        )

        // 处理新选中
        getViewByPosition(newPosition, R.id.item_gender_checked_imag)?.setVisibility(
            View.VISIBLE
        )
        getViewByPosition(newPosition, com.gallarex.xdzmbz.R.id.age)?.setBackground(
            context.getDrawable(R.drawable.bg_1afae14d_c16)
        )

        // 更新选中状态
        selectedPosition = newPosition
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, age: String) {
        (helper.itemView.findViewById<View>(R.id.age) as TextView).text = age
        // 按当前选中项显示选中状态
        val selected = helper.layoutPosition == selectedPosition
        helper.itemView.findViewById<View>(R.id.item_gender_checked_imag).setVisibility(
            if (selected) View.VISIBLE else View.GONE
        )
        helper.itemView.findViewById<View>(R.id.age).setBackground(
            context.getDrawable(if (selected) R.drawable.bg_1afae14d_c16 else R.drawable.bg_f8f9fa_c16)
        )
    }
}
