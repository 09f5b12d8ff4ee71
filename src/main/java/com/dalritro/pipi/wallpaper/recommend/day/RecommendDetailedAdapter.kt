/*
 * Binds one WallPaperBean per row of a day group's inner list. Each row shows the image loaded by
 * Glide with 8dp rounded corners, the wallpaper name, and the like count with a 12dp icon to its
 * left and 2dp of padding.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.item_day_recommend_fill_list.view.*

class RecommendDetailedAdapter :
    BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_day_recommend_fill_list) {
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        Glide.with(context)
            .load(item.wallpaperImg)
            .transform(RoundedCornersTransformation(ConvertUtils.dp2px(8f), 0))
            .into(holder.itemView.day_recommend_wallpaper_icon)

        holder.itemView.day_recommend_wallpaper_name.text = item.wallpaperName

        holder.itemView.setUpSum.text = item.likeNumStr
        // Bounds must be set by hand because setCompoundDrawables draws the drawable at its
        // current bounds, and a fresh drawable has none.
        val drawable =
            holder.itemView.context.resources.getDrawable(R.mipmap.ic_transparent_collect, null)
        drawable.setBounds(
            0,
            0,
            ConvertUtils.dp2px(12f),
            ConvertUtils.dp2px(12f)
        )
        holder.itemView.setUpSum.compoundDrawablePadding = ConvertUtils.dp2px(2f)
        holder.itemView.setUpSum.setCompoundDrawables(drawable, null, null, null)
    }
}
