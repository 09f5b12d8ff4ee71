/*
 * Feeds a list of ThemeBean items in which item type 0 is drawn as a theme card and types 1 and 2
 * as ad slots sharing one layout. convert dispatches on itemType: theme rows go to bindThemeView,
 * and ad rows go to loadAd, which builds an AdShower tied to the row's FrameLayout and shows it on
 * the top activity. When that ad reports it closed or finished, its listener removes its own row
 * through the companion removeItem. Other item types bind nothing.
 */
package com.dalritro.pipi.wallpaper.theme

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.AdListener
import unnamed.AdShower
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.SlotState

/**
 * LoadMoreModule lets the list append further pages of themes at its end.
 */
class ThemeListAdapter : BaseMultiItemQuickAdapter<ThemeBean, BaseViewHolder>(), LoadMoreModule {

    // 当前顶部 Activity
    private val topActivity: Activity? by lazy { ActivityUtils.getTopActivity() }

    /**
     * Types 1 and 2 use the same ad layout and differ only in which AdTag loadAd chooses.
     */
    init {
        addItemType(0, R.layout.item_theme_list)
        addItemType(1, R.layout.item_theme_list_for_ad)
        addItemType(2, R.layout.item_theme_list_for_ad)
    }

    // 移除 Item
    companion object {
        /**
         * entity is an adapter position, not an id.
         */
        fun removeItem(adapter: ThemeListAdapter, entity: Int) {
            adapter.removeItemAt(entity)
        }
    }

    // 移除
    private fun removeItemAt(entity: Int) {
        // The item leaves data before notifyItemRemoved so the item count already matches what the
        // notification reports; a position out of range makes removeAt throw.
        data.removeAt(entity)
        notifyItemRemoved(entity)
    }

    override fun convert(holder: BaseViewHolder, item: ThemeBean) {
        when (item.itemType) {
            0 -> {
                bindThemeView(holder, item)
            }
            1 -> {
                loadAd(1, holder)
            }
            2 -> {
                loadAd(2, holder)
            }
            else -> {}
        }
    }

    private fun loadAd(idType: Int, holder: BaseViewHolder) {
        val adContainer = holder.itemView.findViewById<FrameLayout>(R.id.flAd)
        // Clearing first drops any ad view that a recycled holder still carries from an earlier
        // binding.
        adContainer.removeAllViews()

        // 获取顶部 activity
        topActivity ?: return

        // 广告id类型
        val adTag = when (idType) {
            1 -> AdTag.AD_33029
            2 -> AdTag.AD_33022
            else -> null
        }

        // adTag is null only when idType is neither 1 nor 2, and then the emptied container stays
        // blank.
        if (adTag != null) {
            // The slot wraps the same flAd container cleared above, and the row's layoutPosition
            // is passed as the extra.
            val adShower = AdShower.AdShowerBuilder(adTag).setExtra(holder.layoutPosition).setContainer(SlotState().apply { setContainer(holder.itemView.findViewById<FrameLayout>(R.id.flAd)) }).autoShow().setListener(object :
                AdListener() {
                override fun onAdClosed(d: AdShower) {
                    try {
                        // bindingAdapterPosition is read when the callback fires, so the right row
                        // is found even after earlier rows were removed; a detached holder gives
                        // -1, removeAt throws, and the catch absorbs it.
                        removeItem(this@ThemeListAdapter, holder.bindingAdapterPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                override fun onAdFinish(d: AdShower) {
                    try {
                        // Finishing the ad removes the row the same way closing it does.
                        removeItem(this@ThemeListAdapter, holder.bindingAdapterPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).build()
            // Uses the lazily captured top activity, which was checked for null above.
            adShower.show(topActivity!!)
        }
    }

    // 处理主题
    private fun bindThemeView(holder: BaseViewHolder, bean: ThemeBean) {
        val mContext = context
        // Null text fields become empty strings so that a recycled row shows no text from the
        // previous theme.
        val itemView = holder.itemView
        // 封面图
        Glide.with(mContext).load(bean.coverImg).into(itemView.findViewById<ImageView>(R.id.imgCover))

        // 头像
        bean.author?.headUrl?.let { Glide.with(mContext).load(it).placeholder(R.drawable.place_holder_c12).into(itemView.findViewById<CircleImageView>(R.id.imgAuthor)) }

        // 主题名称
        itemView.findViewById<TextView>(R.id.tvName).text = bean.themeTitle ?: ""

        // 作者名称
        itemView.findViewById<TextView>(R.id.tvAuthor).text = bean.author?.name ?: ""

        // 使用热度
        itemView.findViewById<TextView>(R.id.tvUseInfo).text = bean.usedCountStr ?: ""

        // vip 角标
        if (bean.vipFeatures == 1) {
            // The badge shows only when vipFeatures is exactly 1.
            itemView.findViewById<ImageView>(R.id.vipLogo).visibility = View.VISIBLE
        } else {
            // GONE is set explicitly because a recycled holder may still be VISIBLE from an
            // earlier VIP theme.
            itemView.findViewById<ImageView>(R.id.vipLogo).visibility = View.GONE
        }
    }

}
