/*
 * Binds each search-suggestion item to a row of item_search_guess_list by putting its name into
 * tvTagName and its 1-based rank into imgRankNum. For each row, convert sets both texts, then
 * passes the rank view and the layout position to setRankColor, which colours only the top three
 * ranks. The name is drawn red when the item's type is 2 and black for any other type.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import unnamed.CipherFacade

class SearchGuessListAdapter : BaseQuickAdapter<SearchGuessItem, BaseViewHolder>(R.layout.item_search_guess_list) {

    override fun convert(helper: BaseViewHolder, guessItem: SearchGuessItem) {
        helper.itemView.findViewById<TextView>(R.id.tvTagName).text = guessItem.guessName
        // layoutPosition counts from 0, so the first row shows 1 and the second shows 2.
        helper.itemView.findViewById<TextView>(R.id.imgRankNum).text = (helper.layoutPosition + 1).toString()
        val rankNumView: TextView = helper.itemView.findViewById(R.id.imgRankNum)
        setRankColor(rankNumView, helper.layoutPosition)

        val textView = helper.itemView.findViewById<TextView>(R.id.tvTagName)
        val textColor = if (guessItem.type == 2) {
            Color.RED
        } else {
            Color.BLACK
        }
        textView.setTextColor(textColor)
    }

    /**
     * Positions 0, 1 and 2 get red, magenta and blue; for any other position the colour is not set
     * here.
     */
    private fun setRankColor(downloadNum:TextView,adapterPosition:Int){
        when(adapterPosition){
            0->{
                downloadNum.setTextColor(Color.RED)
            }
            1->{
                downloadNum.setTextColor(Color.MAGENTA)
            }
            2->{
                downloadNum.setTextColor(Color.BLUE)
            }
        }

    }

}
