/*
 * Binds LandingBean items into the upper landing list layout with Glide, loading each item's
 * preview image and picking a label image by its vipFeatures flag; load-more support comes from
 * LoadMoreModule.
 */
package com.dalritro.pipi.wallpaper.landing.interact

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * @Description Landing列表上半部分
 */
class LandingHeadAdapter: BaseQuickAdapter<LandingBean, BaseViewHolder>(R.layout.item_landing_head_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: LandingBean) {
        Glide.with(context).load(bean.previewImage).into(holder.itemView.findViewById(R.id.landingHeadPreviewImage))
        //只有VIP才展示VIP Icon图标
        if (bean.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2).into(holder.itemView.findViewById(R.id.landingTypeLabel))
        } else {
            // Any vipFeatures value other than 1, including 0, loads the plain landing background
            // into the same label view, so a recycled holder doesn't keep an earlier VIP tag.
            Glide.with(context).load(R.mipmap.bg_landing).into(holder.itemView.findViewById(R.id.landingTypeLabel))
        }

    }

    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): com.chad.library.adapter.base.module.BaseLoadMoreModule {
        return super.addLoadMoreModule(adapter)
    }
}
