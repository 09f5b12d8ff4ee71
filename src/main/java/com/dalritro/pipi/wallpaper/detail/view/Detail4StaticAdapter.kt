/*
 * Binds each static wallpaper page of a detail pager. convert fills the holder with info, sets up
 * the player view, loads the wallpaper bitmap with Glide, wires the click handlers, and then
 * records the holder and its bean in dataSource.holders under its layout position. That map is
 * shared state: refreshItem reads it to rebind info later, and the image callback reads it to drop
 * bitmaps for a holder that has since been rebound. The itemView tag records whether the float
 * panel is shown; showFloatPanel and hideFloatPanel write it and handleRootClick reads it.
 * Collect, set and download clicks pass a one-second debounce before reaching the base adapter.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.CipherFacade
import unnamed.DetailItem
import unnamed.IntegralManager
import unnamed.WallpaperVideoController

/**
 * Detail page adapter for static wallpapers.
 */
class Detail4StaticAdapter(
    activity: AppCompatActivity,
    title: String?,
    source: WallpaperVideoController
) : BaseDetailAdapter(activity, 1, title, R.layout.layout_wallpaper_detail_4_static) {

    /**
     * Holds the holders map that convert writes and refreshItem and the image callback read.
     */
    private var dataSource: WallpaperVideoController = source

    public fun getDataSource(): WallpaperVideoController = dataSource

    /**
     * After a swap, refreshItem and the image callback only see holders that convert registered in
     * the new controller.
     */
    public fun setDataSource(source: WallpaperVideoController) {
        this.dataSource = source
    }

    /**
     * Rebinds only the info views, not the image or listeners, for the holder stored at position.
     * A position never converted, or holding a non-DetailItem value, yields null from as? and is
     * skipped. Any exception from the lookup or binding is swallowed.
     */
    public override fun refreshItem(position: Int) {
        try {
            val combo = dataSource.holders.get(position) as? DetailItem
            if (combo != null) {
                bindWallpaperInfo(combo.holder, combo.bean)
            }
        } catch (e: Exception) {
            // Ignore a missing or stale position.
        }
    }

    /**
     * Binds content and listeners first and registers the holder last, so the map entry reflects
     * the bean this holder now shows.
     */
    public override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindStaticContent(holder, bean)
        bindClickListeners(holder, bean)
        bindIntegralEntrance(holder)
        // put replaces any earlier entry at the same position, so each position keeps only the
        // most recently bound holder and bean.
        dataSource.holders.put(holder.layoutPosition, DetailItem(holder, bean))
    }

    /** Shows the float panel and info, then loads the wallpaper image into ivDetail. */
    private fun bindStaticContent(holder: BaseViewHolder, bean: WallPaperBean) {
        // Sets the tag to true, so every freshly bound page starts with its panel visible.
        showFloatPanel(holder, bean)
        bindWallpaperInfo(holder, bean)
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).let { player ->
            // Zoom to fill the view; no playback controls.
            player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player.useController = false
        }
        // ivDetail is made visible before the bitmap arrives.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE

        Glide.with(context)
            .asBitmap()
            .load(bean.wallpaperImg)
            .into(object : CustomTarget<Bitmap>() {
                // The check uses reference identity. If the holder is bound to bean A and later
                // rebound so that map[layoutPosition] holds bean B, then A's late bitmap is
                // discarded, even when B has the same content.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The holder has been bound to another wallpaper since this request.
                    if (dataSource.holders[holder.layoutPosition]?.bean !== bean) return
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).let {
                        it.setImageBitmap(resource)
                        // Runs only after the bitmap has been set on ivDetail.
                        loadFirstImage(it, bean)
                    }
                }
                // Clearing the request leaves ivDetail unchanged.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /** Binds author avatar, collect state, designer, tags and wallpaper name. */
    private fun bindWallpaperInfo(holder: BaseViewHolder, bean: WallPaperBean) {
        // Hidden on every bind, refreshItem included.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.GONE

        // 头像 / 收藏 / collect 数。
        loadImage(context, holder.itemView.findViewById(R.id.imgAuthor), bean.author?.headUrl)
        // Icon and count come from the bean's own fields, so refreshItem shows whatever changes
        // were made to that bean object.
        setCollectIcon(holder.itemView.findViewById<ImageView>(R.id.ivCollect), bean.collectStatus)
        setCountText(holder.itemView.findViewById<TextView>(R.id.tvCollect), bean.collectNum)

        // designer。
        holder.itemView.findViewById<TextView>(R.id.tv_author).text = StringBuilder()
            .append(CipherFacade.decode(""))
            .append(bean.designer)
            .toString()

        // tag。
        setTags(holder.itemView.findViewById(R.id.rcvDetailTag), bean.tags)

        // wallpaperName。
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = bean.wallpaperName
    }

    /** Shows the integral entrance. */
    private fun bindIntegralEntrance(holder: BaseViewHolder) {
        // Runs on every convert, so each recycled holder gets the entrance again.
        IntegralManager.showEntrance(
            holder.itemView.findViewById(R.id.moveIntegralEntrance)
        )
    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        // Each lambda captures this holder and bean. convert re-registers the lambdas, so a
        // recycled holder's clicks act on its current bean.
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor)
            .setOnClickListener { v: View -> handleAuthorClick(bean, this, v) }
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setOnClickListener { v: View -> handleSetWallpaperClick(this, holder, bean, v) }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload)
            .setOnClickListener { v: View -> handleDownloadClick(holder, this, bean, v) }
        holder.itemView.findViewById<ImageView>(R.id.ivShare)
            .setOnClickListener { v: View -> handleShareClick(this, holder, bean, v) }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot)
            .setOnClickListener { v: View -> handleRootClick(holder, this, bean, v) }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect)
            .setOnClickListener { v: View -> handleCollectClick(holder, this, bean, v) }
    }

    /** Opens the author's page. */
    private fun handleAuthorClick(bean: WallPaperBean, adapter: Detail4StaticAdapter, v: View) {
        // A wallpaper with no author ignores the click.
        val author = bean.author ?: return
        AuthorUserInfoActivity.start(adapter.activity, author)
    }

    /**
     * handleCollectClick is static and gets the adapter as a parameter instead of using this.
     */
    companion object {
        /** 收藏（静 wallpaper）。 */
        @JvmStatic
        private fun handleCollectClick(holder: BaseViewHolder, adapter: Detail4StaticAdapter, bean: WallPaperBean, v: View) {
            // The debounce is keyed on the ivCollect view with a 1000 ms window. A double tap
            // within a second toggles the collect state once.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById(R.id.ivCollect), 1000)) return
            adapter.onCollectToggle(bean)
        }
    }

    private fun handleSetWallpaperClick(adapter: Detail4StaticAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
        // Debounced on the clicked view itself, which is tvSetWallpaper.
        if (!DebouncingUtils.isValid(v, 1000)) return
        adapter.onSetClick(holder, bean)
    }

    private fun handleDownloadClick(holder: BaseViewHolder, adapter: Detail4StaticAdapter, bean: WallPaperBean, v: View) {
        // Looks up ivDownload for the debounce key rather than using v, the view that was clicked.
        if (!DebouncingUtils.isValid(holder.itemView.findViewById(R.id.ivDownload), 1000)) return
        adapter.onDownloadClick(holder, bean)
    }

    private fun handleShareClick(adapter: Detail4StaticAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
        // Share has no debounce, so each tap starts a download for sharing.
        WallPaperModuleHelper.downloadWallpaperShare(adapter.activity, bean, adapter.wallpaperType)
    }

    /** Toggles the float panel; the item tag tells whether it is shown. */
    private fun handleRootClick(holder: BaseViewHolder, adapter: Detail4StaticAdapter, bean: WallPaperBean, v: View) {
        // Only a Boolean true counts as shown, and a null tag shows the panel. Because
        // showFloatPanel sets true on bind, the first tap on a page hides the panel.
        if (holder.itemView.tag == true) {
            adapter.hideFloatPanel(holder, bean)
        } else {
            adapter.showFloatPanel(holder, bean)
        }
    }

    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        // The VIP tag is rebuilt each time the panel opens, so it reflects the currently selected
        // product.
        bindVipTag(holder, bean)
    }

    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        // Cleared after hiding, so the next root click shows the panel again.
        holder.itemView.tag = false
    }

    /** Shows tvVipTag4Wallpaper for VIP wallpapers, with the product amount in IAA mode; hides it otherwise. */
    private fun bindVipTag(holder: BaseViewHolder, bean: WallPaperBean) {
        // Only a value of exactly 1 counts as VIP.
        if (bean.vipFeatures == 1) {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.VISIBLE
            // Outside IAA mode, or when no product is selected, the tag stays visible with
            // whatever text it already had.
            if (AppManager.isIaaMode()) {
                val product = PayManager.selectedProduct
                if (product != null) {
                    val value = CipherFacade.decode("") + product.showAmount
                    holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).text = value
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.GONE
        }
    }
}
