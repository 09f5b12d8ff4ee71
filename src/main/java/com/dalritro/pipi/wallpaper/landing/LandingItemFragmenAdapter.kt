/*
 * Binds LandingBean rows for a multi-type list. Type 0 is a plain wallpaper card; types 1 and 2
 * use the ad layout, fill the same card, then show an ad in its flAd frame. Each card prefers a
 * cached image file and falls back to the bean's previewImage. Ads are shown on the top activity,
 * looked up once on the first ad bind.
 */
package com.dalritro.pipi.wallpaper.landing

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import java.io.File
import unnamed.SlotState
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.DebugInfoBinder
import com.chad.library.adapter.base.module.LoadMoreModule

class LandingItemFragmenAdapter
    : BaseMultiItemQuickAdapter<LandingBean, BaseViewHolder>(), LoadMoreModule {

    // Read once at construction; used as the prefix of every cached image path.
    private var appCachePath = WallPaperModuleHelper.getAppCacheDirPath()
    // The top activity is captured at first use and reused, so later activity changes are not
    // picked up.
    private val activityLazy = lazy { ActivityUtils.getTopActivity() }
    private val activity by activityLazy

    // Type ids must match LandingBean.type; 1 and 2 share one layout and differ only in the ad
    // tag.
    init {
        addItemType(0, R.layout.item_landing_adapter_list)
        addItemType(1, R.layout.item_landing_adapter_list_for_ad)
        addItemType(2, R.layout.item_landing_adapter_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: LandingBean) {
        // There is no else branch, so an item with any other type is left unbound.
        when (item.type) {
            0 -> {
                bindItem(holder, item)
            }
            1 -> {
                bindAd(1, holder, item)
            }
            2 -> {
                bindAd(2, holder, item)
            }
        }
    }

    private fun bindAd(type: Int, holder: BaseViewHolder, item: LandingBean) {
        bindItem(holder, item)
        // Clears the frame first, since a recycled holder may still contain a previous row's ad
        // view.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        // Type 1 maps to AD_33027, type 2 to AD_33020; any other value gives null and skips the
        // ad.
        val adTag = when (type) {
            1 -> AdTag.AD_33027
            2 -> AdTag.AD_33020
            else -> null
        }
        // The row's layout position is passed as extra, and autoShow is set before show runs on
        // the captured activity.
        adTag?.let {
            (AdShower.AdShowerBuilder(adTag)
                .setExtra(holder.layoutPosition)
                .setContainer(SlotState().apply { setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flAd)) })
                .autoShow()
                .build()).show(activity)
        }
    }

    /**
     *  UI数据填充
     */
    private fun bindItem(holder: BaseViewHolder, item: LandingBean) {
        ListShowEffectHelper.showEffect(holder.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView), item)
        holder.itemView.findViewById<ImageView>(R.id.landingPreviewImage)
            .setBackgroundColor(pickBackgroundColor(holder.layoutPosition))
        // Path is cache dir, then item id, then a transformed segment only when make is true, then
        // a transformed suffix; e.g. id 7 with make false gives cache dir, "7", suffix.
        val imagePath = StringBuffer().run {
            this.append(appCachePath)
            this.append(item.id)
            if (item.make) {
                this.append(CipherFacade.keyedTransform(""))
            }
            this.append(CipherFacade.keyedTransform(""))
        }
        val file = File(imagePath.toString())
        // Checked on every bind, so a file cached later is used the next time the row binds.
        if (file.exists()) {
            Glide.with(context).load(file).into(holder.itemView.findViewById<ImageView>(R.id.landingPreviewImage))
        } else {
            Glide.with(
                context).load(item.previewImage).into(holder.itemView.findViewById<ImageView>(R.id.landingPreviewImage))
        }

        // Only vipFeatures equal to 1 gets the VIP tag; any other value shows bg_landing.
        if (item.vipFeatures == 1) {
            Glide.with(
                context).load(R.mipmap.ic_list_item_vip_tag2).into(holder.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        } else {
            Glide.with(
                context).load(R.mipmap.bg_landing).into(holder.itemView.findViewById<ImageView>(R.id.landingTypeLabel))
        }
        DebugInfoBinder.bind(holder.itemView.findViewById<LinearLayout>(R.id.llDebugRoot), item)
    }

    // Every remainder from 0 to 3, and the else branch, returns Color.BLACK, so each row gets
    // black whatever its position.
    private fun pickBackgroundColor(layoutPosition: Int): Int {
        return when (layoutPosition % 4) {
            0 -> Color.BLACK
            1 -> Color.BLACK
            2 -> Color.BLACK
            3 -> Color.BLACK
            else -> Color.BLACK
        }
    }
}
