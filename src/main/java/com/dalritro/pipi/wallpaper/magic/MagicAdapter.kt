/*
 * Binds MagicBean rows by type. Type 0 uses the plain list layout. Types 1 and 2 use the ad
 * layout: they bind the same preview first and then load an ad into flAd, with an ad tag chosen by
 * the type. Any other type binds nothing. A preview loads from a cached file named from the item
 * id when that file exists, and otherwise from item.previewImage.
 */
package com.dalritro.pipi.wallpaper.magic

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ListShowEffectHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import unnamed.SlotState
import unnamed.AdShower
import unnamed.CipherFacade
import com.chad.library.adapter.base.module.LoadMoreModule

class MagicAdapter() : BaseMultiItemQuickAdapter<MagicBean, BaseViewHolder>(), LoadMoreModule {
    /**
     * Prefix for cached preview files; the item id and a CipherFacade suffix are appended to it
     * directly in bindPreview.
     */
    private var imageDir = WallPaperModuleHelper.getAppCacheTertiaryPath()

    /**
     * The top activity is captured on the first ad bind and reused afterward, even if a different
     * activity is on top later.
     */
    private val activityProvider = lazy { ActivityUtils.getTopActivity() }

    init {
        addItemType(0, R.layout.item_magic_list)
        addItemType(1, R.layout.item_magic_list_for_ad)
        addItemType(2, R.layout.item_magic_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, item: MagicBean) = when (item.type) {
        0 -> bindPreview(holder, item)
        1 -> bindAdItem(1, holder, item)
        2 -> bindAdItem(2, holder, item)
        else -> {}
    }

    private fun bindPreview(holder: BaseViewHolder, item: MagicBean) {
        val lottieAnimationView = holder.itemView.findViewById<LottieAnimationView>(R.id.lottieAnimView)
        ListShowEffectHelper.applyEffect(lottieAnimationView, item)
        // 设置背景颜色 - 根据位置取模循环使用不同色系
        holder.itemView.findViewById<ImageView>(R.id.magicPreviewImage)
            .setBackgroundColor(pickBackgroundColor(holder.layoutPosition))
        // For an item with id 42, the path is imageDir, then "42", then the suffix.
        val stringBuffer = StringBuffer(imageDir).append(item.id).append(CipherFacade.keyedTransform(""))
        val file = File(stringBuffer.toString())
        // A local cached copy takes priority over the network URL.
        if (file.exists()) {
            Glide.with(context).load(file).into(holder.itemView.findViewById(R.id.magicPreviewImage))
        } else {
            Glide.with(context).load(item.previewImage).into(holder.itemView.findViewById(R.id.magicPreviewImage))
        }

        // Only a vipFeatures value of exactly 1 gets the VIP tag; every other value gets bg_magic.
        if (item.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2).into(holder.itemView.findViewById(R.id.magictypeLabel))
        } else {
            Glide.with(context).load(R.mipmap.bg_magic).into(holder.itemView.findViewById<ImageView>(R.id.magictypeLabel))
        }
    }

    private fun bindAdItem(type: Int, holder: BaseViewHolder, item: MagicBean) {
        bindPreview(holder, item)
        // Recycled holders may still hold a previous item's ad view, so the container is cleared
        // before a new ad is added.
        holder.itemView.findViewById<FrameLayout>(R.id.flAd).removeAllViews()
        val adTag = when (type) {
            1 -> AdTag.AD_33026
            2 -> AdTag.AD_33019
            else -> null
        }
        adTag?.let {
            // The holder's layout position is passed as the extra, and the ad renders inside this
            // row's flAd container.
            AdShower.AdShowerBuilder(adTag).setExtra(holder.layoutPosition).setContainer(SlotState().apply { setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flAd)) }).autoShow().build().show(activity)
        }
    }

    private val activity: Activity
        get() = activityProvider.value as Activity

    /**
     * 根据位置取模循环使用不同色系的背景颜色
     * @param position 列表项位置
     * @return 颜色值
     */
    private fun pickBackgroundColor(position: Int): Int {
        return when (position % 4) {
            0 -> Color.BLACK
            1 -> Color.BLACK
            2 -> Color.BLACK
            3 -> Color.BLACK
            else -> Color.BLACK
        }
    }
}
