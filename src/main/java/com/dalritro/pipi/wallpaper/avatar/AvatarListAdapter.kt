/*
 * Binds AvatarBean items to rows showing a preview image inside a CardView whose corner radius
 * follows a mode flag. LoadMoreModule adds the BaseQuickAdapter library's load-more support.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import unnamed.setRadius
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 描述：头像列表适配器
 */
class AvatarListAdapter : 
    BaseQuickAdapter<AvatarBean, BaseViewHolder>(R.layout.item_list_avatar_personalized),
        LoadMoreModule {

    /**
     * 圆角模式，0 为小圆角，其他为大圆角
     */
    private var radiusMode = 0

    /**
     * 更新圆角模式
     * @param mode 0 为小圆角，其他为大圆角
     */
    fun setRadiusMode(mode: Int) {
        // notifyDataSetChanged rebinds every item, so rows already on screen take the new radius;
        // any nonzero mode, such as 1 or -1, picks the large radius.
        this.radiusMode = mode
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AvatarBean) {
        holder.itemView.findViewById<CardView>(R.id.cdAvatar).setRadius(
            if (radiusMode == 0) 
                context.getResourceDimensionPixels(R.dimen.pipi_dp_12)
            else context.getResourceDimensionPixels(R.dimen.pipi_dp_178)
        )
        // The bitmap loads into ivAvatar without blocking, and the textGray color shows until it
        // arrives.
        Glide
            .with(context)
            .asBitmap()
            .load(item.previewImage ?: "")
            .placeholder(R.color.textGray)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivAvatar))
    }

    fun getRadiusMode(): Int {
        return radiusMode
    }
}
