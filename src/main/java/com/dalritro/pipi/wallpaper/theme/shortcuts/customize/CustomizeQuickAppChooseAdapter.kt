/*
 * Binds each CustomizeQuickBean to one row of an app-picking list, taking the icon and name from
 * the bean and setting a light gray background on the row layout. A category header showing
 * pingYin appears only on rows flagged firstPingYin. BaseQuickAdapter calls convert for every row
 * it binds, so each branch sets visibility and text explicitly.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade

class CustomizeQuickAppChooseAdapter : BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_customize_quick_choose_app_list) {
    override fun convert(holder: BaseViewHolder, item: CustomizeQuickBean) {
        val icon = holder.itemView.findViewById<View>(R.id.chooseAppListIcon) as ImageView
        icon.setImageDrawable(item.appIcon)
        val name = holder.itemView.findViewById<View>(R.id.chooseAppListName) as TextView
        name.text = item.appName
        if (item.beenSelected) {
            (holder.itemView.findViewById<View>(R.id.chooseAppListLayout) as ConstraintLayout).setBackgroundColor(Color.LTGRAY)
        } else {
            (holder.itemView.findViewById<View>(R.id.chooseAppListLayout) as ConstraintLayout).setBackgroundColor(Color.LTGRAY)
        }
        // The else branch also hides and empties the header because row views are recycled, and a
        // header left visible would reappear on a later row.
        if (item.firstPingYin) {
            (holder.itemView.findViewById<View>(R.id.chooseAppCategoryName) as TextView).visibility = View.VISIBLE
            (holder.itemView.findViewById<View>(R.id.chooseAppCategoryName) as TextView).setText(item.pingYin)
        } else {
            (holder.itemView.findViewById<View>(R.id.chooseAppCategoryName) as TextView).visibility = View.GONE
            (holder.itemView.findViewById<View>(R.id.chooseAppCategoryName) as TextView).setText("")
        }
    }

}
