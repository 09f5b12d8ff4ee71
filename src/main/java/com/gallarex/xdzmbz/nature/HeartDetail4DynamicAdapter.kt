/*
 * Binds each page of a dynamic wallpaper detail list. convert sets up a zooming player view with
 * no controls, a still image loaded by Glide, a lock view and the click handlers, then records the
 * holder in the controller's holders map by layout position. switchMode and refreshLockViews walk
 * that map to update every recorded page at once. The adapter registers with EventBus when built
 * and unregisters in onDetach. The item view's tag tracks whether the float panel is visible.
 */
package com.gallarex.xdzmbz.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.view.AdapterMode
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DetailItem
import unnamed.RefreshEvent
import unnamed.WallpaperVideoController

class HeartDetail4DynamicAdapter constructor(activity: AppCompatActivity, extra: String?, var dataManager: WallpaperVideoController) : BaseDetailAdapter(activity, 0, extra, com.gallarex.xdzmbz.R.layout.heart_layout_wallpaper_detail_4_dynamic) {

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * The tag is set to false so that the next root click shows the panel again.
     */
    private fun hideFloatPanel(holder: BaseViewHolder) {
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * In COMMON mode the float panel is shown. In any other mode it is hidden and the lock view is
     * made visible. The lock view is then bound and reset to input mode in every mode.
     */
    private fun bindContent(holder: BaseViewHolder, item: WallPaperBean) {
        if (mode == AdapterMode.COMMON) {
            showFloatPanel(holder, item)
        } else {
            hideFloatPanel(holder)
            holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.VISIBLE
        }
        bindLockView(holder, item)
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            resizeMode = RESIZE_MODE_ZOOM
            useController = false
        }
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context)
                .load(item.wallpaperImg)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    /**
     * This toggles the panel. A tag of true hides it, and anything else, including a null tag on a
     * view whose panel was never shown or hidden, shows it.
     */
    private fun onRootClick(holder: BaseViewHolder, adapter: HeartDetail4DynamicAdapter, item: WallPaperBean, v: View, ) {
        // The item view's tag records whether the float panel is currently shown
        if (holder.itemView.tag == true) {
            adapter.hideFloatPanel(holder)
        } else {
            adapter.showFloatPanel(holder, item)
        }
    }

    private fun onSetWallpaperClick(adapter: HeartDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, v: View) {
        adapter.onSetClick(holder, item)
    }

    private fun handleCharge(adapter: HeartDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, v: View) {
        adapter.onApplyClick(holder, item)
    }

    private fun openMulticlass(adapter: HeartDetail4DynamicAdapter, item: WallPaperBean, v: View) {
        MulticlassWallpaperAct.start(adapter.activity, item)
    }

    /**
     * Each listener captures this holder and item. Binding a reused holder again replaces the
     * listeners, so they act on the newly bound item.
     */
    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        val adapter = this
        holder.itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            handleCharge(adapter, holder, item, it)
        }
        holder.itemView.findViewById<BLTextView>(R.id.setWallpaper).setOnClickListener {
            onSetWallpaperClick(adapter, holder, item, it)
        }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            onRootClick(holder, adapter, item, it)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener {
            openMulticlass(adapter, item, it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindContent(holder, item)
        bindClickListeners(holder, item)
        // The map is keyed by layout position, so a later bind at the same position replaces that
        // position's entry.
        dataManager.holders[holder.layoutPosition] = DetailItem(holder, item)
    }

    /**
     * This is left empty, so refreshing a single position changes nothing on screen.
     */
    override fun refreshItem(position: Int) {
    }

    /**
     * Only the COMMON and TEXT_LOCK modes change the recorded pages. Other modes leave them as
     * they are.
     */
    override fun switchMode(mode: AdapterMode) {
        super.switchMode(mode)
        when (mode) {
            AdapterMode.COMMON -> {
                dataManager.holders.values.forEach {
                    showFloatPanel(it.holder, it.bean)
                    // Lock views are hidden only on pages already in the map. bindContent does not
                    // hide them for pages bound later in COMMON mode.
                    it.holder.itemView.findViewById<LockView>(R.id.lockView).visibility = View.GONE
                }
            }
            AdapterMode.TEXT_LOCK -> {
                dataManager.holders.values.forEach {
                    hideFloatPanel(it.holder)
                    val lockView = it.holder.itemView.findViewById<LockView>(R.id.lockView)
                    lockView.visibility = View.VISIBLE
                    // Each lock view goes back to input mode when text lock is entered.
                    lockView.resetToInputMode()
                }
            }
            else -> {}
        }
    }

    private fun bindLockView(holder: BaseViewHolder, item: WallPaperBean) {
        // These calls are chained builder-style. setLockId passes the base adapter's lockId to the
        // view.
        holder.itemView.findViewById<LockView>(R.id.lockView).setActivity(activity).setWallPaperBean(item).setLockId(lockId).resetToInputMode()
    }

    private fun showFloatPanel(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which these view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: RefreshEvent) {
        refreshLockViews()
    }

    fun refreshLockViews() {
        dataManager.holders.values.forEach {
            it.holder.itemView.findViewById<LockView>(R.id.lockView).refreshUi()
        }
    }

    /**
     * This pairs with the registration in init. Without it, EventBus would keep the detached
     * adapter and keep calling it.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
}
