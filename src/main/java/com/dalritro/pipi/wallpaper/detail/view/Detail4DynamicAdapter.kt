/*
 * Binds the rows of a detail pager for dynamic wallpapers: each row shows a zoomed player surface,
 * a cover image loaded with Glide, author and collect info, tags and a lock view. Each `convert`
 * call binds a row and then records its holder and bean in `holderStore.holders`, keyed by layout
 * position. That shared map lets `switchMode`, `refreshLockViews` and `refreshItem` reach rows
 * that were bound earlier. The item view's Boolean tag records whether the floating panel is
 * showing, and the tap-to-toggle logic reads it. The adapter registers with EventBus when it is
 * built and unregisters in `onDetach`, so `RefreshEvent`s reach it only in between.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView
import com.dalritro.pipi.wallpaper.lock.TextLockManager

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CipherFacade
import unnamed.DetailItem
import unnamed.EventTracker
import unnamed.IntegralManager
import unnamed.RefreshEvent
import unnamed.WallpaperVideoController

/**
 * 详情页-动态壁纸
 */
class Detail4DynamicAdapter(
    activity: AppCompatActivity,
    pageTag: String?,
    var holderStore: WallpaperVideoController
) :
    BaseDetailAdapter(activity, 0, pageTag, R.layout.layout_wallpaper_detail_4_dynamic) {
    /**
     * Registering in init means `RefreshEvent`s arrive from construction onward; this must stay
     * paired with the unregister in onDetach so EventBus drops its reference to the adapter.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Steps run in order: views and lock, then listeners, then the entrance. Last, the row is
     * stored under its layoutPosition, replacing any entry bound earlier at that position.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindMediaAndLock(holder, item)
        bindClickListeners(holder, item)
        bindIntegralEntrance(holder)
        holderStore.holders[holder.layoutPosition] = DetailItem(holder, item)
    }

    /**
     * 绑定媒体和锁屏相关View
     */
    private fun bindMediaAndLock(holder: BaseViewHolder, item: WallPaperBean) {
        // New rows follow the current mode: COMMON shows the floating panel, and any other mode
        // hides it and shows the lock view.
        if (mode == AdapterMode.COMMON) showCommonMode(holder, item) else {
            hideFloatPanel(holder)
            holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.VISIBLE
        }
        bindAuthorInfo(holder, item)
        bindLockConfig(holder, item)
        // The zoom mode fills the surface and crops the video to keep its aspect ratio. With the
        // controller off, no playback controls appear over the wallpaper.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        // The cover image is made visible and reloaded on every bind, so a recycled holder starts
        // from the same state.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context).load(item.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    /**
     * 绑定按钮点击事件
     */
    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        // Each listener passes this adapter to a private helper. The helpers take the clicked view
        // but never read it.
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener {
            onAuthorClick(item, this, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            onDownloadClick(this, holder, item, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDecorate).setOnClickListener {
            onDecorateClick(this, holder, item, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            onChargeClick(this, holder, item, it)
        }
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper).setOnClickListener {
            onSetWallpaperClick(this, holder, item, it)
        }
        // Tapping anywhere on the root toggles the floating panel through the tag state.
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            toggleFloatPanel(holder, this, item, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            onCollectClick(holder, this, item, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener {
            onMulticlassClick(item, this, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivTextLock).setOnClickListener {
            onTextLockClick(item, this, it)
        }
    }

    /**
     * 绑定积分入口
     */
    private fun bindIntegralEntrance(holder: BaseViewHolder) {
        // Hands the entrance view to IntegralManager on every bind.
        IntegralManager.showEntrance(holder.itemView.findViewById<ImageView>(R.id.moveIntegralEntrance))
    }

    /**
     * 绑定作者信息相关View
     */
    private fun bindAuthorInfo(holder: BaseViewHolder, item: WallPaperBean) {
        /** 初始化作者信息 **/
        loadImage(context, holder.itemView.findViewById(R.id.imgAuthor), item.author?.headUrl)
        /**  收藏 **/
        holder.itemView.findViewById<ImageView>(R.id.ivCollect)
            .let { setCollectIcon(it, item.collectStatus) }
        // Collect icon and count are set here, so refreshItem can update them after a collect
        // toggle without rebinding media.
        holder.itemView.findViewById<TextView>(R.id.tvCollect)
            .let { setCountText(it, item.collectNum) }

        /**
         * 作者名称
         */
        holder.itemView.findViewById<TextView>(R.id.tv_author).text =
            CipherFacade.decode("") + item.designer
        /** 类标签 */
        setTags(holder.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag), item.tags)
        /**
         * 壁纸描述
         */
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = item.wallpaperName
    }

    /**
     * 绑定锁屏相关配置
     */
    private fun bindLockConfig(holder: BaseViewHolder, item: WallPaperBean) {
        // The lock view is pointed at the current activity, bean and page id. Reset to input mode
        // comes last, so a recycled row starts fresh for this wallpaper.
        holder.itemView.findViewById<LockView>(R.id.lockView)
            .setActivity(activity)
            .setWallPaperBean(item)
            .setLockId(pageInfo)
            .resetToInputMode()
    }

    /**
     * 更新会员标签
     */
    private fun updateVipTag(holder: BaseViewHolder, item: WallPaperBean) {
        // Only vipFeatures == 1 shows the tag; 0, null or any other value hides it.
        if (item.vipFeatures == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility =
                View.VISIBLE

            // The tag text is replaced only in IAA mode with a selected product; otherwise it
            // keeps the text from the layout or from an earlier bind.
            if (AppManager.isIaaMode()) {//iaa模式
                val vipProductBean = PayManager.selectedProduct
                if (vipProductBean != null) {
                    holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).text =
                        CipherFacade.decode("") + vipProductBean.showAmount
                }
            }

        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility =
                View.GONE
        }
    }

    /**
     * 切换到普通模式
     */
    private fun showCommonMode(holder: BaseViewHolder, item: WallPaperBean) {
        // A tag of true marks the panel as visible. toggleFloatPanel and hideFloatPanel keep this
        // flag in step with clFloat's visibility.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        updateVipTag(holder, item)
    }

    /**
     * 点击切换模式和浮动控制面板
     */
    private fun toggleFloatPanel(
        holder: BaseViewHolder,
        adapter: Detail4DynamicAdapter,
        item: WallPaperBean,
        view: View,
    ) {
        // The tag is compared with true, so null or false both count as hidden and the tap shows
        // the panel. Showing also refreshes the VIP tag.
        if (holder.itemView.tag == true) adapter.hideFloatPanel(holder)
        else adapter.showCommonMode(holder, item)
    }

    /**
     * 隐藏浮动面板
     */
    private fun hideFloatPanel(holder: BaseViewHolder) {
        // The tag is cleared before the panel is hidden, so the next root tap shows it again.
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * 点击进入多类型壁纸
     */
    private fun onMulticlassClick(item: WallPaperBean, adapter: Detail4DynamicAdapter, it: View) {
        // A tracking event carrying the item id and pageInfo is sent before the multiclass screen
        // opens.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildEvent(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                item.id.toString(),
                adapter.pageInfo,
                CipherFacade.decode("")
            )
        )


        MulticlassWallpaperAct.startWithBean(adapter.activity, item)
    }

    /**
     * 点击壁纸作者信息入口
     */
    private fun onAuthorClick(item: WallPaperBean, adapter: Detail4DynamicAdapter, it: View) {
        // A wallpaper with no author makes the avatar tap do nothing. The check also makes the
        // `!!` below unable to throw.
        if (item.author == null) return
        AuthorUserInfoActivity.start(adapter.activity, item.author!!)
    }

    /**
     * 点击充电按钮
     */
    private fun onChargeClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        item: WallPaperBean,
        it: View,
    ) {
        // The charge, set, decorate and download helpers only forward to the matching base-adapter
        // handlers.
        adapter.onApplyClick(holder, item)
    }

    /**
     * 点击设置壁纸按钮
     */
    private fun onSetWallpaperClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        item: WallPaperBean,
        it: View,
    ) {
        adapter.onSetClick(holder, item)
    }

    /**
     * 点击装饰按钮
     */
    private fun onDecorateClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        item: WallPaperBean,
        it: View,
    ) {
        adapter.onDecorateClick(holder, item)
    }

    /**
     * 点击下载按钮
     */
    private fun onDownloadClick(
        adapter: Detail4DynamicAdapter,
        holder: BaseViewHolder,
        item: WallPaperBean,
        it: View,
    ) {
        adapter.onDownloadClick(holder, item)
    }

    /**
     * 点击收藏按钮(防抖)
     */
    private fun onCollectClick(
        holder: BaseViewHolder,
        adapter: Detail4DynamicAdapter,
        item: WallPaperBean,
        it: View,
    ) {
        // isValid rejects a second click on the same collect icon within 1000 ms. For example,
        // taps at 0 ms and 600 ms toggle once, and a third tap at 1200 ms toggles again.
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) return
        adapter.onCollectToggle(item)
    }

    /**
     * 进入文字锁模式
     */
    private fun onTextLockClick(item: WallPaperBean, adapter: Detail4DynamicAdapter, it: View) {
        // Two separate tracking events are sent; the second is tagged with the text-lock page tag
        // for pageInfo. Only then does the adapter switch to TEXT_LOCK.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildEvent(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                item.id.toString(),
                adapter.pageInfo,
                CipherFacade.decode("")
            )
        )
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildEvent(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                item.id.toString(),
                TextLockManager.pageTagFor(adapter.pageInfo)
            )
        )
        // Switching mode here changes every stored row, not only the one tapped.
        adapter.switchMode(AdapterMode.TEXT_LOCK)
    }

    fun refreshLockViews() {

        // Walks every stored row, including rows that may have scrolled off screen, and asks each
        // lock view to redraw.
        holderStore.holders.values.forEach {
            it.holder.itemView.findViewById<LockView>(R.id.lockView).refreshUi()
        }
    }

    /**
     * MAIN delivery puts the handler on the UI thread, which touching the lock views needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refreshEvent: RefreshEvent) {
        refreshLockViews()
    }

    override fun onDetach() {
        super.onDetach()
        // Unregistering after the base detach stops further RefreshEvents from reaching rows that
        // are no longer attached.
        EventBus.getDefault().unregister(this)
    }

    override fun refreshItem(position: Int) {
        try {
            // A position with no stored row makes `!!` throw. The catch swallows it, so refreshing
            // an unbound position does nothing. Only author, collect, tag and description views
            // are rebound; media and lock keep their state.
            val item = holderStore.holders[position]!!
            bindAuthorInfo(item.holder, item.bean)
        } catch (_: Exception) {
        }
    }

    override fun switchMode(targetMode: AdapterMode) {
        // Base handling runs first; then every stored row is updated to the new mode, and any mode
        // other than COMMON or TEXT_LOCK leaves the rows as they are.
        super.switchMode(targetMode)
        when (targetMode) {
            AdapterMode.COMMON -> {
                // In COMMON each row shows its panel and VIP tag, and its lock view is hidden.
                holderStore.holders.values.forEach { stored ->
                    showCommonMode(stored.holder, stored.bean)
                    stored.holder.itemView.findViewById<LockView>(R.id.lockView).visibility =
                        View.GONE
                }
            }

            // In TEXT_LOCK each row hides its panel and shows its lock view, reset to input mode,
            // the same as a fresh bind in that mode.
            AdapterMode.TEXT_LOCK -> holderStore.holders.values.forEach { stored ->
                hideFloatPanel(stored.holder)
                stored.holder.itemView.findViewById<LockView>(R.id.lockView).apply {
                    visibility = View.VISIBLE
                    this.resetToInputMode()
                }
            }

            else -> {}
        }
    }
}
