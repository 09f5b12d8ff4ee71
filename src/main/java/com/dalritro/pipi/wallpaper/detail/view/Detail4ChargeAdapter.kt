/*
 * Shows charging-animation wallpapers in a detail list. Each bind configures the player view,
 * loads the preview image with Glide, fills the author, collect, like, tag and description views,
 * and wires the click handlers. The bound holder and bean are then stored in controller.holders
 * under the item's layout position, so refreshItem can rebind the info views for that position
 * later. The view's tag holds a Boolean that records whether the floating panel is shown.
 * Scroll-state callbacks pause Glide requests while the list moves and resume them when it stops.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import de.hdodenhof.circleimageview.CircleImageView

import unnamed.CipherFacade
import unnamed.DetailAdapterListener
import unnamed.DetailItem
import unnamed.WallpaperVideoController

/**
 * 充电动画详情页
 */
class Detail4ChargeAdapter constructor(activity: AppCompatActivity, var controller: WallpaperVideoController) :
    BaseDetailAdapter(activity, 0, CipherFacade.decode(""), R.layout.layout_wallpaper_detail_4_charge), DetailAdapterListener {

    /**
     * Binding runs in a fixed order: content first, then listeners, then the holder is registered
     * so refreshItem can find it by position.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        Tag.logDefault(CipherFacade.decode("") + holder.hashCode())
        bindPlayingItem(holder, item)
        bindClickListeners(holder, item)
        // The entry is keyed by layout position, so a later bind at the same position replaces the
        // earlier holder and bean.
        controller.holders[holder.layoutPosition] = DetailItem(holder, item)
    }

    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener {
            // With no author the tap does nothing, so the non-null assertion below is reached only
            // after this check.
            if (item.author == null) {
                return@setOnClickListener
            }
            AuthorUserInfoActivity.start(activity, item.author!!)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener { onDownloadClick(holder, item) }
        holder.itemView.findViewById<ImageView>(R.id.ivShare).setOnClickListener { WallPaperModuleHelper.downloadWallpaperShare(activity, item, wallpaperType) }
        holder.itemView.findViewById<LinearLayout>(R.id.btSetChargeAnim).setOnClickListener { onApplyClick(holder, item) }
        holder.itemView.findViewById<LinearLayout>(R.id.btSetWallPaper).setOnClickListener { onSetClick(holder, item) }
        // The tag is true while the panel is visible, and each bind shows the panel, so the first
        // tap on a freshly bound page hides it.
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // 点击根布局切换浮动面板的显示状态
            if (holder.itemView.tag == true) {
                hideFloatPanel(holder, item)
            } else {
                showFloatPanel(holder, item)
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            // DebouncingUtils rejects a second tap on the same view within 1000 ms: taps at 0 ms
            // and 400 ms toggle once, while taps at 0 ms and 1200 ms toggle twice.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) {
                return@setOnClickListener
            }
            onCollectToggle(item)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivLike).setOnClickListener {
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivLike), 1000L)) {
                return@setOnClickListener
            }
            onLikeToggle(item)
        }
    }

    /**
     * 设置数据
     * @param holder
     * @param item
     */
    private fun bindPlayingItem(holder: BaseViewHolder, item: WallPaperBean) {
        // The panel is shown on every bind, so a reused holder whose panel was hidden starts out
        // visible again.
        showFloatPanel(holder, item)
        bindInfo(holder, item)
        // ZOOM fills the view by cropping the video instead of letterboxing it, and useController
        // false hides the player's playback controls.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        // The preview image is made visible and reloaded from wallpaperImg on each bind, because
        // holders are reused across items.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).isVisible = true
        Glide.with(context).load(item.wallpaperImg).into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    /**
     * 显示 vip tag
     * @param holder
     * @param item
     */
    private fun bindVipTag(holder: BaseViewHolder, item: WallPaperBean) {
        // Only vipFeatures == 1 shows the tag; 0 or any other value hides it.
        holder.itemView.findViewById<ImageView>(R.id.imgVipTag4Wallpaper).isVisible = item.vipFeatures == 1
    }

    /**
     * 设置 信息
     * @param holder
     * @param item
     */
    private fun bindInfo(holder: BaseViewHolder, item: WallPaperBean) {
        // Both convert and refreshItem call this, so it must rebind every view whose value can
        // change after a collect or like.
        loadImage(context, holder.itemView.findViewById(R.id.imgAuthor), item.author?.headUrl)
        setCollectIcon(holder.itemView.findViewById(R.id.ivCollect), item.collectStatus)
        setCountText(holder.itemView.findViewById(R.id.tvCollect), item.collectNum)
        setLikeIcon(holder.itemView.findViewById(R.id.ivLike), item.likeStatus)
        setLikeCountText(holder.itemView.findViewById(R.id.tv_like_count), item.likeNum)
        holder.itemView.findViewById<TextView>(R.id.tv_author).text = CipherFacade.decode("") + item.designer
        setTags(holder.itemView.findViewById(R.id.rcvDetailTag), item.tags)
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = item.wallpaperName
    }

    /**
     * 关闭浮动控制面板
     * @param holder
     */
    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        // A false tag records the hidden state that the root click listener reads.
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).isVisible = false
    }

    /**
     * 显示浮动控制面板
     * @param holder
     * @param bean
     */
    private fun showFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).isVisible = true
        // The VIP tag is updated only when the panel is shown.
        bindVipTag(holder, bean)
    }

    /**
     * True after a drag or settle has paused Glide, and cleared when the list goes idle.
     */
    private var playing: Boolean = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Requests resume only if an earlier drag or settle paused them. For drag, then
            // settle, then idle, Glide is paused twice and resumed once.
            RecyclerView.SCROLL_STATE_IDLE -> try {
                if (playing) {
                    Glide.with(activity).resumeRequests()
                }
                playing = false
            } catch (e: Exception) {
            }
            RecyclerView.SCROLL_STATE_DRAGGING ->
                try {
                    playing = true
                    Glide.with(activity).pauseRequests()
                } catch (e: Exception) {
                }
            RecyclerView.SCROLL_STATE_SETTLING -> try {
                playing = true
                Glide.with(activity).pauseRequests()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * If no DetailItem is stored for the position, the non-null assertion throws and the catch
     * swallows it, so nothing is rebound.
     */
    override fun refreshItem(position: Int) {
        try {
            val detailItem = controller.holders[position]!!
            bindInfo(detailItem.holder, detailItem.bean)
        } catch (e: Exception) {

        }
    }

}
