/*
 * Feeds a RecyclerView list of widget entries. It picks one of seven row layouts from each bean's
 * flags and width/height, then fills the row in convert. Live previews for standard widgets and
 * detail views for 3x6 entries are built once per widgetCode and kept in two ArrayMaps, so
 * rebinding a row reattaches the cached view instead of creating a new one. Ad rows build an
 * AdShower tied to the row position and delete their own bean when the ad is closed. Rows of types
 * 1 to 6 finish in bindTitleAndTags, which sets the name, the left label icon and the VIP/ad
 * badge.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.AdListener
import unnamed.AdShower
import unnamed.BaseEditProvider
import unnamed.IslandPetMapper
import unnamed.MyAppWidgetPo
import unnamed.SlotState
import unnamed.CipherFacade
import unnamed.WidgetHelper2
import unnamed.WidgetViewFactory

/**
 * Passes 0 as the layout id because every view holder comes from onCreateDefViewHolder, which
 * picks the layout for each view type.
 */
open class WidgetCategoryListAdapter : BaseQuickAdapter<WidgetInfoBean, BaseViewHolder>(0) {

    // 动态控件缓存（用于小、中、大组件）
    private val liveRenderers = ArrayMap<String, BaseEditProvider>()

    /**
     * Returns the cached detail view for the bean's widgetCode or creates one through
     * WidgetViewFactory. A created view is cached even when its layout params are not FrameLayout
     * params. A null result is not cached, so creation is tried again on the next bind.
     */
    private fun getSuperWidgetView(
        holder: BaseViewHolder,
        bean: WidgetInfoBean
    ): SuperWidgetDetailView? {
        var lottieView = superWidgetViews[bean.widgetCode.orEmpty()]
        if (lottieView == null) {
            lottieView = WidgetViewFactory.createFullScreenDetailView(
                context,
                bean
            )

            var frameLayoutParams : FrameLayout.LayoutParams?  = null
            if (lottieView != null){
                superWidgetViews[bean.widgetCode.orEmpty()] = lottieView
                val params = lottieView.layoutParams
                if (params is FrameLayout.LayoutParams){
                    frameLayoutParams = params
                }

                if (frameLayoutParams != null) {
                    // getWidgetSize returns the width at index 0 and the height at index 1; they
                    // overwrite the params' size, and the params are reassigned so the view
                    // requests a new layout.
                    val pair = WidgetHelper2.getWidgetSize(
                        context,
                        CipherFacade.guard("")
                    )

                    frameLayoutParams.width=pair[0]
                    frameLayoutParams.height=pair[1]
                    lottieView.layoutParams = frameLayoutParams
                }
            }
        }
        return lottieView
    }

    /**
     * Cache of detail views for type-4 rows, keyed the same way as liveRenderers; setList never
     * clears this map.
     */
    private val superWidgetViews = ArrayMap<String, SuperWidgetDetailView>()

    /**
     * Both branches use the same placeholder. When the URL contains the CipherFacade.guard value,
     * asBitmap() makes Glide decode it as a single still bitmap, so an animated source shows only
     * its first frame.
     */
    private fun loadThumbnail(holder: BaseViewHolder, bean: WidgetInfoBean) {
        val imgCover = holder.getView<ImageView>(R.id.imgCover)
        val widgetThumbUrl = bean.widgetThumbUrl.orEmpty()
        if (widgetThumbUrl.contains(CipherFacade.guard(""))) {
            Glide.with(context)
                .asBitmap()
                .load(widgetThumbUrl)
                .placeholder(com.dalritro.pipi.wallpaper.R.drawable.bg_ffffff_c12_s1_eeeeee)
                .into(imgCover)
        } else {
            Glide.with(context)
                .load(widgetThumbUrl)
                .placeholder(com.dalritro.pipi.wallpaper.R.drawable.bg_ffffff_c12_s1_eeeeee)
                .into(imgCover)
        }
    }

    /**
     * Below Android O the Lottie view is only hidden and its animation is left alone. From O up,
     * the previous animation is handled first, because a recycled holder may still be running
     * another pet's animation.
     */
    private fun bindIslandPet(holder: BaseViewHolder, bean: WidgetInfoBean) {
        val lav = holder.getView<LottieAnimationView>(R.id.islandPetLottie)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val pet = IslandPetMapper.fromCode(bean.widgetCode.orEmpty())
            // 先停止并清理旧的动画
            lav.想想玩想玩转畅想转想()
            lav.玩玩玩畅转想想想转玩()
            val drawable = lav.drawable
            if (drawable is LottieDrawable) {
                drawable.转转转畅转想畅转畅想()
            }

            // IslandPetEnum.Null marks a widgetCode with no pet. INVISIBLE rather than GONE keeps
            // the view's space, so the row layout does not shift.
            if (pet != IslandPetEnum.Null) {
                lav.visibility = View.VISIBLE
                // Only pets whose animation uses image assets set the folder; setAnimation then
                // loads lottieFileName from the app's assets.
                if (pet.lottieImageAssets.isNotEmpty()) {
                    lav.imageAssetsFolder = pet.lottieImageAssets
                }

                lav.setAnimation(pet.lottieFileName)
                lav.想玩玩玩玩转转畅转玩()
            } else {
                lav.visibility = View.INVISIBLE
            }
        }else{
            lav.visibility = View.INVISIBLE
        }

        val islandTypeWx = holder.getView<ImageView>(com.dalritro.pipi.wallpaper.R.id.islandTypeWx)
        val islandTypeMusic = holder.getView<ImageView>(com.dalritro.pipi.wallpaper.R.id.islandTypeMusic)
        // Exactly one of the two type icons is shown: the Wx icon when widgetExtra() equals the
        // CipherFacade.guard value, and the music icon for any other value.
        if (bean.widgetExtra() == CipherFacade.guard("")){
            islandTypeWx.visibility = View.VISIBLE
            islandTypeMusic.visibility = View.GONE
        } else {
            islandTypeWx.visibility = View.GONE
            islandTypeMusic.visibility = View.VISIBLE
        }
    }

    /**
     * A new provider is kept only when createEditProvider returns one that supports this
     * widgetCode. It is attached to the current holder's liveScaleLayout and initialized before it
     * is cached. An absent or unsupported provider is not cached, so each bind of that code asks
     * the factory again and the row falls back to the thumbnail.
     */
    private fun getLiveWidget(
        holder: BaseViewHolder,
        bean: WidgetInfoBean,
        widgetConfig: MyAppWidgetPo
    ): BaseEditProvider? {
        var r = liveRenderers[bean.widgetCode.orEmpty()]
        if (r == null) {
            r = WidgetViewFactory.createEditProvider(widgetConfig)
            if (r != null && r.supports(bean.widgetCode.orEmpty())) {
                val liveScaleLayout = holder.getView<WidgetScaleLayout>(com.dalritro.pipi.wallpaper.R.id.liveScaleLayout)
                r.attach(context, liveScaleLayout)
                r.initialize(context)
                liveRenderers[bean.widgetCode.orEmpty()] = r
            } else {
                r = null
            }
        }
        return r
    }

    /**
     * View type 0, and any type not listed, keeps the ad layout; the types come from
     * getDefItemViewType.
     */
    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        //默认选项
        var layoutId = com.dalritro.pipi.wallpaper.R.layout.item_ad_widget_list
        when(viewType){
            //2*2, 1*2, 2*1
            1 -> layoutId = com.dalritro.pipi.wallpaper.R.layout.item_min_widget_list
            //4*2
            2 -> layoutId = com.dalritro.pipi.wallpaper.R.layout.item_mid_widget_list
            //4*4
            3 -> layoutId = com.dalritro.pipi.wallpaper.R.layout.item_max_widget_list
            //3*6
            4 -> layoutId = com.dalritro.pipi.wallpaper.R.layout.item_super_widget_list
            //灵动岛
            5 -> layoutId = com.dalritro.pipi.wallpaper.R.layout.item_desktop_island_widget_list
            //AirPods
            6 -> layoutId = com.dalritro.pipi.wallpaper.R.layout.item_airpods_widget_list
            else -> {
            }
        }
        return super.createBaseViewHolder(parent, layoutId)
    }

    /**
     * Dispatches on the view type chosen by getDefItemViewType. For types 1 to 4, exactly one of
     * imagePreview and livePreview is visible after binding.
     */
    override fun convert(holder: BaseViewHolder, bean: WidgetInfoBean) {
        when (holder.itemViewType) {
            // 广告类型：显示广告内容
            0 -> {
                val container = holder.getView<FrameLayout>(R.id.flAd)
                // Cleared first because a recycled holder may still hold a previous ad's views.
                container.removeAllViews()
                // 如果当前 context 不是 Activity，拿不到就直接返回
                val activity = holder.itemView.context as? Activity ?: return
                // The row's layoutPosition is stored as the shower's extra, so onAdLoaded can
                // check whether the holder still shows that position when loading finishes. For
                // example, an ad requested at position 5 whose holder has since been rebound to
                // position 9 is not shown there.
                val showerBuilder = AdShower.AdShowerBuilder(AdTag.AD_55001)
                    .setExtra(holder.layoutPosition)

                val container1 = SlotState()
                container1.container = container
                showerBuilder.setContainer(container1)
                    .setListener(object : AdListener() {

                    override fun onAdLoaded(d: AdShower) {
                        super.onAdLoaded(d)

                        if (d.extra == holder.layoutPosition) {
                            d.clearContainer()
                            d.showAd(activity)
                        }

                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onAdClosed(d: AdShower) {
                        super.onAdClosed(d)

                        // The ad bean is removed at the holder's current adapterPosition and the
                        // whole list is redrawn, so every row after it moves up one place.
                        data.removeAt(holder.adapterPosition)
                        notifyDataSetChanged()

                    }
                }).build()

                    .show(activity)
            }

            // 小、中、大组件
            1,2,3 -> {
                // The converted config feeds both provider creation and the scale layout's
                // category.
                val widgetConfig = bean.toMyAppWidgetPo()
                val imagePreview = holder.getView<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.imagePreview)
                val livePreview = holder.getView<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.livePreview)

                // 若该组件是动态类型，则展示动态控件；否则展示图片缩略图
                val liveWidget = getLiveWidget(holder, bean, widgetConfig)
                if (liveWidget != null) {
                    imagePreview.visibility = View.GONE
                    livePreview.visibility = View.VISIBLE

                    val liveScaleLayout = holder.getView<WidgetScaleLayout>(com.dalritro.pipi.wallpaper.R.id.liveScaleLayout)
                    liveScaleLayout.setCategory(widgetConfig.categoryValue)
                    liveScaleLayout.setForceInterceptTouchEvent(true)
                    // Children are removed on each bind because the holder may still be showing
                    // another widget's root.
                    liveScaleLayout.removeAllViews()
                    // The cached root may still sit in the scale layout of another holder that
                    // bound the same code earlier. Emptying that parent lets addView receive a
                    // view without a parent.
                    val root = liveWidget.rootView()
                    // 注意！！！必须要remove root父布局，不然报错
                    if (root.parent is ViewGroup) {
                        (root.parent as ViewGroup).removeAllViews()
                    }
                    liveScaleLayout.addView(root)
                } else {
                    imagePreview.visibility = View.VISIBLE
                    livePreview.visibility = View.GONE
                    loadThumbnail(holder, bean)
                }

                bindTitleAndTags(holder, bean)
            }

            // 超级组件
            4 -> {
                val superWidgetView = getSuperWidgetView(holder, bean)
                val imagePreview = holder.getView<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.imagePreview)
                val livePreview = holder.getView<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.livePreview)
                // With a detail view, the row loads widgetBackgroundUrl into liveBg behind it;
                // without one, the row shows the thumbnail like the other sizes.
                if (superWidgetView != null){
                    imagePreview.visibility = View.GONE
                    livePreview.visibility = View.VISIBLE
                    val liveBg = holder.getView<ImageView>(com.dalritro.pipi.wallpaper.R.id.liveBg)

                    Glide.with(context).load(bean.widgetBackgroundUrl.orEmpty()).into(liveBg)

                    val liveScaleLayout = holder.getView<WidgetScaleLayout>(com.dalritro.pipi.wallpaper.R.id.liveScaleLayout)
                    // The category here is a fixed CipherFacade.guard value rather than the bean's
                    // categoryValue used for types 1 to 3.
                    liveScaleLayout.setCategory(CipherFacade.guard(""))
                    liveScaleLayout.setForceInterceptTouchEvent(true)
                    liveScaleLayout.removeAllViews()
                    // 注意！！！必须要remove root父布局，不然报错
                    if (superWidgetView.parent is ViewGroup) {
                        (superWidgetView.parent as ViewGroup).removeAllViews()
                    }
                    liveScaleLayout.addView(superWidgetView)

                }else{
                    imagePreview.visibility = View.VISIBLE
                    livePreview.visibility = View.GONE
                    loadThumbnail(holder, bean)
                }
                bindTitleAndTags(holder, bean)
            }

            // 灵动岛
            5 -> {
                bindIslandPet(holder, bean)
                bindTitleAndTags(holder, bean)
            }

            6 -> {
                // AirPods rows have no live preview, only the thumbnail followed by the common
                // title and tags.
                loadThumbnail(holder, bean)
                bindTitleAndTags(holder, bean)
            }
        }
    }

    /**
     * Flags are checked before size, in the order ad, island, AirPods, so a flagged bean ignores
     * its size. Sizes map 2x2, 1x2 and 2x1 to 1, 4x2 to 2, 4x4 to 3 and 3x6 to 4. Any other size,
     * such as 4x3, falls through to 0 and is bound as an ad row.
     */
    public override fun getDefItemViewType(position: Int): Int {
        val bean = data[position]
        if (bean.isAdItem) {
            return 0
        } else if (bean.isDesktopIsland) {
            return 5
        } else if (bean.isAirpods) {
            return 6
        } else if (bean.wide == 2 && bean.height == 2) {
            return 1
        }  else if (bean.wide == 1 && bean.height == 2) {
            return 1
        } else if (bean.wide == 2 && bean.height == 1) {
            return 1
        } else if (bean.wide == 4 && bean.height == 2) {
            return 2
        } else if (bean.wide == 4 && bean.height == 4) {
            return 3
        } else if (bean.wide == 3 && bean.height == 6) {
            return 4
        }
        return 0
    }

    override fun setList(data: Collection<WidgetInfoBean>?) {
        // 释放旧数据的动态控件
        liveRenderers.clear()
        super.setList(data)
    }

    /********** 公共绑定（标题、标签、VIP/广告） **********/
    open fun bindTitleAndTags(holder: BaseViewHolder, bean: WidgetInfoBean) {
        // A null widgetName shows as empty text. The method is open, so a subclass can replace
        // this common title and tag binding.
        holder.getView<TextView>(R.id.tvName).text = bean.widgetName.orEmpty()

        // left tag：热门/最新
        val ivLeft = holder.getView<View>(com.dalritro.pipi.wallpaper.R.id.ivLeftTag)
        // 0 means no left tag, and the first matching branch decides the icon.
        val leftRes = when {
            bean.label == CipherFacade.guard("") -> com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_list_tag_hot
            bean.label == CipherFacade.guard("") -> com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_list_tag_new
            else -> 0
        }
        if (leftRes == 0) {
            ivLeft.visibility = View.GONE
        } else {
            ivLeft.visibility = View.VISIBLE
            ivLeft.setBackgroundResource(leftRes)
        }

        // right tag：VIP / AD
        val ivVip = holder.getView<View>(com.dalritro.pipi.wallpaper.R.id.ivRightVipTag)
        val ivAd = holder.getView<View>(com.dalritro.pipi.wallpaper.R.id.ivRightAdvertiseTag)
        // Any VIP type on the account hides both right badges whatever the bean says. Otherwise
        // vipStatus 0 shows the ad badge, 1 shows the VIP badge, and any other value shows
        // neither.
        val isVip = AppManager.hasAnyVipType()
        if (isVip) {
            ivVip.visibility = View.GONE
            ivAd.visibility = View.GONE
        } else {
            when (bean.vipStatus) {
                0 -> {
                    ivVip.visibility = View.GONE
                    ivAd.visibility = View.VISIBLE
                }
                1 -> {
                    ivVip.visibility = View.VISIBLE
                    ivAd.visibility = View.GONE
                }
                else -> {
                    ivVip.visibility = View.GONE
                    ivAd.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * 创建适配器
         */
        fun newAdapter(): WidgetCategoryListAdapter {
            // Each call returns a new adapter whose two view caches start empty.
            return WidgetCategoryListAdapter()
        }
    }
}
