/*
 * Binds gravity rows for GravityActivity's grid and picks the layout and binding from each item's
 * type. Type 0 shows the preview image, the VIP tag and debug info. Types 1 and 2 bind that same
 * preview and then show an ad in flAd, tagged AD_33028 or AD_33021. Implementing LoadMoreModule
 * provides the loadMoreModule that the activity uses for paging.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.home.bean.GravityBean

import unnamed.SlotState
import unnamed.AdShower
import unnamed.DebugInfoBinder
import com.chad.library.adapter.base.module.LoadMoreModule

class GravityAdapter: BaseMultiItemQuickAdapter<GravityBean,BaseViewHolder>(),LoadMoreModule {

    init {
        // Types 1 and 2 share one layout and differ only in the ad tag chosen in convert.
        addItemType(0, R.layout.item_gravity_list)
        addItemType(1, R.layout.item_gravity_list_for_ad)
        addItemType(2, R.layout.item_gravity_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        // Items of any type other than 0, 1 or 2 are left unbound.
        when(item.type) {
            0 -> {
                bindPreview(holder, item)
            }
            1 -> {
                bindAd(tag = AdTag.AD_33028, holder, item)
            }
            2 -> {
                bindAd(tag = AdTag.AD_33021, holder, item)
            }
        }
    }

    /**
     * Read from ActivityUtils on first use and then kept, so every later ad is shown on that same
     * activity.
     */
    private val activity by lazy { ActivityUtils.getTopActivity() }

    /**
     * 绑定行数据，显示封面图片
     */
    private fun bindPreview(
        holder: BaseViewHolder,
        item: GravityBean
    ) {
        /* 加载图片 */
        Glide.with(context).load(item.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.gravityPreviewImage))
        /* 加载会员标签 */
        Glide.with(context).load(if (item.vipFeatures == 1) R.mipmap.ic_list_item_vip_tag else R.mipmap.bg_3d)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgTag))
        /* 调试信息 */
        DebugInfoBinder.bind(holder.itemView.findViewById<LinearLayout>(R.id.llDebugRoot), item)
    }

    private fun bindAd(
        tag: AdTag, holder: BaseViewHolder,
        item: GravityBean
    ) {
        bindPreview(holder, item)
        // Cleared first because a recycled holder may still contain views from an earlier ad.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        // Passes the holder's layoutPosition at bind time as the extra.
        AdShower.AdShowerBuilder(tag).setExtra(holder.layoutPosition).setContainer(SlotState().apply { setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flAd)) }).autoShow().build().show(activity)
    }
}
