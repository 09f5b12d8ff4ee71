/*
 * Binds each page of a wallpaper detail list: a static preview image loaded with Glide, a video
 * view set to zoom with no controls, the collect state and name, and a lock view, plus click
 * handlers that mostly pass through to base-adapter actions. Each bound holder is stored with its
 * bean in the controller's holders map, keyed by layout position, and switchMode, refreshItem and
 * the RefreshEvent subscriber work on that map rather than rebinding. Whether the float layer is
 * shown is kept in the itemView tag, which root taps read to toggle it. The adapter registers with
 * EventBus when created and unregisters in onDetach, so onDetach must run for event delivery to
 * stop.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.AdapterMode
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.DetailItem
import unnamed.EventTracker
import unnamed.RefreshEvent
import unnamed.WallpaperVideoController

/**
 * Fixes wallpaperType to 0 and the layout to the dynamic detail layout, and passes pageName to the
 * base adapter as fromPage.
 */
class FingerTipNatureDetail4DynamicAdapter(activity: AppCompatActivity,
                                           pageName: String?,
                                           wallpaperVideoController: WallpaperVideoController
) :
    BaseDetailAdapter(
        activity,
        wallpaperType = 0,
        fromPage = pageName,
        layoutResId = R.layout.fingertip_layout_wallpaper_detail_4_dynamic
    ) {

    /**
     * After setHolderCache swaps this, refreshes and mode switches reach only the holders stored
     * in the new controller's map.
     */
    private var holderCache: WallpaperVideoController = wallpaperVideoController

    /**
     * Registering in init means events can arrive as soon as the adapter exists; it is paired with
     * the unregister in onDetach.
     */
    init {
        EventBus.getDefault().register(this)
    }

    fun setHolderCache(sj: WallpaperVideoController) {
        holderCache = sj
    }

    fun getHolderCache(): WallpaperVideoController {
        return holderCache
    }
    fun refreshLockViews() {
        // Walks every holder cached so far, not just the attached items, and refreshes each
        // LockView in place.
        for ((_, detailItem) in holderCache.holders) {
            detailItem.holder.itemView.findViewById<LockView>(R.id.lockView).refreshUi()
        }
    }

    /**
     * Content is bound first, then listeners, then the holder is cached by layoutPosition; binding
     * position 3 twice leaves a single entry for 3, holding the latest holder and bean.
     */
    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindContent(holder, bean)
        bindClickListeners(holder, bean)
        holderCache.holders[holder.layoutPosition] = DetailItem(holder,bean)

    }

    /**
     * Listeners are set again on every bind so each lambda captures the current bean, and a reused
     * holder does not keep the previous wallpaper's handlers.
     */
    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener { view ->
            onDownloadClick(this, holder, bean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDecorate).setOnClickListener { view ->
            onDecorateClick(this, holder, bean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener { view ->
            onChargeClick(this, holder, bean, view)
        }
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper)
            .setOnClickListener { view ->
                onSetWallpaperClick(this, holder, bean, view)
            }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { view ->
            onRootClick(holder, this, bean, view)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect)
            .setOnClickListener { view -> onCollectClick(holder, this, bean, view) }

        holder.itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener { view ->
            onMulticlassClick(bean, this, view)
        }
    }

    private fun onDownloadClick(
        adapter: FingerTipNatureDetail4DynamicAdapter,
        holder: BaseViewHolder,
        bean: WallPaperBean,
        view: View
    ) {
        adapter.handleDownload(holder, bean)
    }

    private fun onDecorateClick(
        adapter: FingerTipNatureDetail4DynamicAdapter,
        holder: BaseViewHolder,
        bean: WallPaperBean,
        view: View
    ) {
        adapter.handleDecorate(holder, bean)
    }

    private fun onChargeClick(
        adapter: FingerTipNatureDetail4DynamicAdapter,
        holder: BaseViewHolder,
        bean: WallPaperBean,
        view: View
    ) {
        adapter.handleCharge(holder, bean)
    }

    private fun onSetWallpaperClick(
        adapter: FingerTipNatureDetail4DynamicAdapter,
        holder: BaseViewHolder,
        bean: WallPaperBean,
        view: View
    ) {
        adapter.handleSetWallpaper(holder, bean)
    }

    // The itemView tag records whether the float layer is currently shown
    private fun onRootClick(
        holder: BaseViewHolder,
        adapter: FingerTipNatureDetail4DynamicAdapter,
        bean: WallPaperBean,
        view: View
    ) {
        // Any tag other than true, including false, counts as hidden, so the tap shows the layer;
        // showFloat and hideFloat keep the tag in step.
        if (holder.itemView.tag == true) {
            adapter.hideFloat(holder)
        } else {
            adapter.showFloat(holder, bean)
        }
    }

    private fun onCollectClick(
        holder: BaseViewHolder,
        adapter: FingerTipNatureDetail4DynamicAdapter,
        bean: WallPaperBean,
        view: View
    ) {
        // A one-second debounce on the collect icon drops a repeat tap within 1000 ms before
        // handleCollect is called.
        if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) {
            return
        }
        adapter.handleCollect(bean)
    }

    private fun onMulticlassClick(
        bean: WallPaperBean,
        adapter: FingerTipNatureDetail4DynamicAdapter,
        view: View
    ) {
        // Sends a tracking event that carries the wallpaper id and the page name, then opens the
        // multiclass screen for this bean.
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                bean.id.toString(),
                adapter.pageName,
                CipherFacade.decode("")
            )
        )
        MulticlassWallpaperAct.start(adapter.activity, bean)
    }

    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean) {
        // COMMON mode shows the float layer; any other mode hides it and makes the lock view
        // visible. The COMMON branch leaves the lock view's visibility unchanged.
        if (currentMode == AdapterMode.COMMON) {
            showFloat(holder, bean)
        } else {
            hideFloat(holder)
            holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.VISIBLE
        }

        bindCollect(holder, bean)

            // This runs in every mode, so each bind resets the lock view to input mode even when
            // it is not visible.
            bindLockView(holder, bean)



        // Zoom mode fills the view and crops the video to keep its aspect ratio; the controller is
        // disabled, so no playback controls appear.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false

        // The preview image is made visible and reloaded with the static image on every bind.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE

        Glide.with(context).load(bean.wallpaperImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    private fun bindLockView(holder: BaseViewHolder, bean: WallPaperBean) {
        // Each setter returns the LockView so the calls chain; lockId comes from the base adapter.
        holder.itemView.findViewById<LockView>(R.id.lockView)
            .setActivity(activity)
            .setWallPaperBean(bean)
            .setLockId(lockId)
            .resetToInputMode()
    }

    override fun switchMode(mode: AdapterMode) {
        // The base class handles the mode change first; the cases below then update the holders
        // that are already cached.
        super.switchMode(mode)
        when (mode) {
            AdapterMode.COMMON -> {
                for ((_,detailItem) in holderCache.holders) {
                    showFloat(detailItem.holder,detailItem.bean)
                    detailItem.holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.GONE
                }
            }
            AdapterMode.TEXT_LOCK -> {
                for ((_,detailItem) in holderCache.holders) {
                    hideFloat(detailItem.holder)
                    val lockView = detailItem.holder.itemView.findViewById<LockView>(R.id.lockView)
                    lockView.visibility = View.VISIBLE
                    // Every cached page enters TEXT_LOCK in input mode, whatever state its lock
                    // view had before.
                    lockView.resetToInputMode()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Both convert and refreshItem use this, so a collect change updates the icon, count and name
     * without reloading the image or the lock view.
     */
    private fun bindCollect(
        holder: BaseViewHolder,
        bean: WallPaperBean
    ) {
        val collectIcon = holder.itemView.findViewById<ImageView>(R.id.ivCollect)
        setCollectIcon(collectIcon, bean.collectStatus)
        val tvexcube = holder.itemView.findViewById<TextView>(R.id.tvCollect)
        setCollectCount(tvexcube, bean.collectNum)
        // 设置壁纸名称
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text =
            bean.wallpaperName
    }

    override fun refreshItem(position: Int) {
        try {
            val detailItem = holderCache.holders[position]
            // With no entry for this position the !! throws, the catch swallows it, and nothing is
            // rebound.
            val holder = detailItem!!.holder
            val bean = detailItem!!.bean
            bindCollect(holder, bean)
        } catch (e: Exception) {
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops event delivery that began in init.
        EventBus.getDefault().unregister(this)
    }

    private fun showFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        // The tag is set together with the visibility so the next root tap reads the real state.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    private fun hideFloat(holder: BaseViewHolder) {
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which is needed because
     * refreshLockViews updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refreshEvent: RefreshEvent) {
        refreshLockViews()
    }

}
