/*
 * Shows a list of landing wallpaper previews in which the selected item gets a live GL preview and
 * a row of element groups. selectItem resets the previously selected item, attaches the shared
 * element-group adapter to the new one and passes the item to ItemSelector, with this adapter as
 * its MagicPreviewView callback. onPreviewReady then fills the group list and loads the first
 * group through ElementGroupLoader. That loader's callback runs finishItemRender, which stores the
 * config, starts or restarts the single GLSurfaceView and enables the set-wallpaper button. Every
 * callback drops results whose id is not the currently selected item's.
 */
package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import unnamed.AdConfigProvider
import unnamed.CipherFacade
import unnamed.ChannelInfo
import unnamed.DeviceInfo
import unnamed.ElementGroupLoader
import unnamed.EventData
import unnamed.EventSender
import unnamed.EventTracker
import unnamed.ItemSelector
import unnamed.LandingConfig
import unnamed.LandingGlRenderer
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.MagicPreviewView
import unnamed.WallpaperSetter

/**
 * Implements MagicPreviewView so the adapter itself can receive preview results for the item
 * handed to ItemSelector in selectItem.
 */
class LandingPreviewAdapter : BaseQuickAdapter<LandingBean, BaseViewHolder>(R.layout.item_landing_preview_list), LoadMoreModule, MagicPreviewView {

    /**
     * A single instance shared by all rows; only the selected row's RecyclerView holds it, and
     * detachItemViews takes it off the previous row.
     */
    private val elementGroupAdapter = ElementGroupAdapter()

    /**
     * Starts at NO_POSITION (-1), so getItem(selectedPosition) calls need a prior selectItem.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    // Bound view holders, keyed by their layout position
    private var viewHolders: HashMap<Int, BaseViewHolder> = HashMap()
    /**
     * Stays null until the first finishItemRender; onPreviewReady also reads it to tell whether
     * the surface view already has a renderer and must be re-added by hand.
     */
    private var glRenderer: LandingGlRenderer? = null
    /**
     * One surface view is moved between rows; it can have only one parent at a time, which is why
     * detachItemViews removes it before another row adds it.
     */
    private var glSurfaceView: GLSurfaceView? = null

    init {
        // Picking another element group reloads it with initial false, so the static image is not
        // animated again; tapping the current group does nothing.
        elementGroupAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (elementGroupAdapter.selectedPosition == position) {
                return@setOnItemClickListener
            }
            elementGroupAdapter.selectedPosition = position
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    AdConfigProvider.getPageTag(activity).info
                )
            )
            // Runs only after a row is selected, because selectedPosition is read as the list
            // index here.
            loadElementGroup(getItem(selectedPosition).id, elementGroupAdapter.data[position], false)
        }
    }

    private var activity: Activity? = null

    override fun convert(holder: BaseViewHolder, item: LandingBean) {
        // A later bind at the same position overwrites the entry, so lookups always get the holder
        // last bound there.
        viewHolders[holder.layoutPosition] = holder
        bindPreview(holder, item)
        ensureGlView()
    }

    private fun ensureGlView() {
        if (glSurfaceView == null) {
            // Created lazily on the first bind; the GLES 2 version is set right after creation
            // because GLSurfaceView accepts it only before setRenderer is called in
            // setupGlRenderer.
            glSurfaceView = GLSurfaceView(context)
            glSurfaceView?.setEGLContextClientVersion(2)
        }
    }

    private fun bindPreview(holder: BaseViewHolder, item: LandingBean) {
        val previewImageView = holder.itemView.findViewById<ImageView>(R.id.landingPreviewImageView)
        Glide.with(context)
            .load(item.previewImage)
            .into(previewImageView)
        // Only the value 1 shows the VIP label; any other value hides it.
        if (item.vipFeatures == 1) {
            holder.itemView.findViewById<ImageView>(R.id.landingPreviewVipLabel).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.landingPreviewVipLabel).visibility = View.GONE
        }
        val rvElementGroup = holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)
        // INVISIBLE rather than GONE keeps the row's layout space; finishItemRender makes it
        // visible once the group has loaded.
        rvElementGroup.visibility = View.INVISIBLE
        rvElementGroup.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val setWallpaper = holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper)
        setWallpaper.setBackgroundResource(if (AppManager.isThemeEnabled()) R.drawable.bg_theme_c35_nature else R.drawable.bg_common_button_c35)
        // Stays disabled until the preview has been rendered
        setWallpaper.isEnabled = false
        // Reads the shared element-group selection at click time, so the chosen group is whichever
        // group is currently selected in the selected row.
        setWallpaper.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    item.id.toString() + CipherFacade.keyedTransform("") + item.elementGroup[elementGroupAdapter.selectedPosition].groupCode,
                    AdConfigProvider.getPageTag(activity).info
                )
            )
            val event = EventData(item.id.toString(), DeviceInfo.getDeviceId(), ChannelInfo.getChannelCode())
            // Category comes from LandingPreviewActivity here, while selectItem uses this
            // adapter's category field; both fall back to an empty string.
            event.categoryCode = LandingPreviewActivity.getCategory()?.code ?: ""
            event.firstDayFlag = AppManager.getFirstDayFlag().toString()
            event.userSex = AppManager.getUserSex().toString()
            EventSender.send(event)
            LandingConfig.clearPrefsIfInactive(context)
            // activity!! throws if setActivity was never called.
            WallpaperSetter.setWallpaper(activity!!, item, item.elementGroup[elementGroupAdapter.selectedPosition], holder.itemView.findViewById<FrameLayout>(R.id.flDetailVideoAd))
        }
    }

    fun selectItem(position: Int) {
        // The tracking and event are sent on every call, including a repeat tap on the already
        // selected position, before the early return below.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                getItem(position).id.toString(),
                AdConfigProvider.getPageTag(activity).info
            )
        )
        val event = EventData(getItem(position).id.toString(), DeviceInfo.getDeviceId(), ChannelInfo.getPreviewChannelCode())
        event.categoryCode = category?.code ?: ""
        event.firstDayFlag = AppManager.getFirstDayFlag().toString()
        event.userSex = AppManager.getUserSex().toString()
        EventSender.send(event)
        if (position == selectedPosition) {
            return
        }
        // Must run before selectedPosition changes, since it resets the row stored at the old
        // position.
        detachItemViews()
        selectedPosition = position
        val holder = viewHolders[position]
        // If the new position has no bound holder, the group list is not attached, but selection
        // still proceeds.
        holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.adapter = elementGroupAdapter
        ItemSelector(this).select(getItem(selectedPosition))
    }

    // Resets the previously selected item back to its static preview state
    private fun detachItemViews() {
        // Nothing was selected before the first selectItem, so there is no row to reset.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return
        }
        val holder = viewHolders[selectedPosition]
        holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.adapter = null
        // Frees the shared GLSurfaceView from its old parent so another row can add it.
        holder?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.removeAllViews()
        holder?.itemView?.findViewById<ImageView>(R.id.landingPreviewImageView)?.visibility = View.VISIBLE
        holder?.itemView?.findViewById<ConstraintLayout>(R.id.landingPreviewLoading)?.visibility = View.VISIBLE
        holder?.itemView?.findViewById<RecyclerView>(R.id.landingPreviewElementGroup)?.visibility = View.INVISIBLE
    }

    override fun onPreviewReady(id: Int) {
        val item = getItem(selectedPosition)
        // Ignores results for an item that is no longer selected, e.g. after the user moved on
        // during loading.
        if (item.id != id) {
            return
        }
        // Resets to the first group so it matches the group loaded below with initial true.
        elementGroupAdapter.selectedPosition = 0
        elementGroupAdapter.setList(item.elementGroup)
        // When the renderer already exists, setupGlRenderer will only pause and resume the
        // surface, so it has to be attached to the new row here; on the first run setupGlRenderer
        // attaches it instead.
        if (glRenderer != null) {
            val holder = viewHolders[selectedPosition]
            holder?.itemView?.findViewById<FrameLayout>(R.id.landingPreviewView)?.addView(glSurfaceView)
        }
        // An item with no element groups keeps its loading indicator and its disabled button,
        // because finishItemRender never runs.
        if (item.elementGroup.isNotEmpty()) {
            loadElementGroup(id, item.elementGroup[0], true)
        }
    }

    override fun onLoadError(id: Int) {
        val item = getItem(selectedPosition)
        if (item.id != id) {
            return
        }
        setLoadingVisible(false)
        Toast.makeText(context, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the row's loading indicator, then loads the group with a separate callback that
     * re-checks the selected item's id before touching the UI.
     */
    private fun loadElementGroup(id: Int, elementGroup: LandingElementGroupBean, initial: Boolean) {
        setLoadingVisible(true)
        ElementGroupLoader(id, object : MagicPreviewView {
            override fun onPreviewReady(id: Int) {
                val item = getItem(selectedPosition)
                if (item.id != id) {
                    return
                }
                setLoadingVisible(false)
                val holder = viewHolders[selectedPosition]
                if (holder != null) {
                    finishItemRender(holder, initial)
                }
            }

            override fun onLoadError(id: Int) {
                val item = getItem(selectedPosition)
                if (item.id != id) {
                    return
                }
                setLoadingVisible(false)
                Toast.makeText(context, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
            }
        }).load(elementGroup)
    }

    private fun finishItemRender(holder: BaseViewHolder, initial: Boolean) {
        // Posted to the main thread because it changes views and the GL surface.
        runOnMain {
            // Stores the wallpaper path before setupGlRenderer, which starts or restarts drawing.
            LandingConfig.setWallpaperPath(buildItemId(getItem(selectedPosition)))
            val elementGroup = getItem(selectedPosition).elementGroup[elementGroupAdapter.selectedPosition]
            LandingConfig.setElementGroup(elementGroup)
            setupGlRenderer()
            holder.itemView.findViewById<BoomTextView>(R.id.landingSetWallpaper).isEnabled = true
            holder.itemView.findViewById<RecyclerView>(R.id.landingPreviewElementGroup).visibility = View.VISIBLE
            if (initial) {
                // Only the first load for a row fades the static image out, over 1200 ms; later
                // group changes leave it hidden.
                AnimationUtils.doAnimation(holder.itemView.findViewById<ImageView>(R.id.landingPreviewImageView), AnimationUtils.AnimationState.STATE_HIDDEN, 1200L)
            }
        }
    }

    // Creates the renderer on first use; afterwards restarts the surface to redraw
    private fun setupGlRenderer() {
        if (glRenderer == null) {
            glRenderer = LandingGlRenderer(context)
            glSurfaceView!!.setRenderer(glRenderer)
            val holder = viewHolders[selectedPosition]
            if (holder != null) {
                holder.itemView.findViewById<FrameLayout>(R.id.landingPreviewView)?.addView(glSurfaceView)
            }
        } else {
            // Pausing and then resuming the surface restarts its render thread, so the newly
            // stored element group is drawn.
            glSurfaceView?.onPause()
            glSurfaceView?.onResume()
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        // Does nothing when the selected position has no bound holder.
        viewHolders[selectedPosition]?.itemView?.findViewById<ConstraintLayout>(R.id.landingPreviewLoading)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun buildItemId(item: LandingBean): String {
        // Only items with make set get a suffix after the id; otherwise, e.g. id 42, the result is
        // just "42".
        return if (item.make) {
            item.id.toString() + CipherFacade.keyedTransform("")
        } else {
            item.id.toString()
        }
    }

    fun getCurrentItem(): LandingBean {
        return getItem(selectedPosition)
    }

    fun getDetailVideoAdContainer(): ViewGroup {
        val holder = viewHolders[selectedPosition]
        // Throws a NullPointerException when no holder is bound at the selected position.
        return holder?.itemView?.findViewById<FrameLayout>(R.id.flDetailVideoAd)!!
    }

    /**
     * Supplies the category code for the preview event in selectItem; null gives an empty string.
     */
    var category: CategoryBean? = null

    /**
     * Needed for page-tag lookups and for WallpaperSetter.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
    }
}
