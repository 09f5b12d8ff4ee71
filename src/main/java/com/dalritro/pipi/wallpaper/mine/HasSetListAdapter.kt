/*
 * Binds wallpaper beans to a RecyclerView list that has two row layouts. refreshData replaces the
 * whole list through setList. convert fills only view type 0, where Glide loads the cover image.
 */
package com.dalritro.pipi.wallpaper.mine

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class HasSetListAdapter:BaseMultiItemQuickAdapter<WallPaperBean,BaseViewHolder>(null){
    fun refreshData(list: List<WallPaperBean>) = setList(list)


    init {
        // Only view types 0 and 4 are registered here.
        addItemType(0,R.layout.item_has_set_wallpaper_mine_list)
        addItemType(4,R.layout.item_hot_tag_item_list_more)
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Rows of type 4 get no binding, so their layout shows as inflated.
        when(holder.itemViewType){
            0->{
                holder.itemView.run {
                    Glide.with(this@HasSetListAdapter.context).load(item.wallpaperImg).into(findViewById<ImageView>(R.id.imgCover))
                }
            }

        }
    }
}
