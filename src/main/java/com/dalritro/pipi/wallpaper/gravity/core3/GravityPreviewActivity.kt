/*
 * Shows the 4D wallpapers passed to start() as a horizontal pager that snaps to one page at a
 * time. start() leaves the list in the static pending field, and initViews reads it from there.
 * Each time scrolling settles, the snapped page's position goes to show, which hands new positions
 * to the adapter's selectPosition. When the chooser opened under REQUEST_SET returns and
 * GravityPreviewChecker reports the wallpaper can be set up, the shown item is passed to the
 * set-success flow. The static instance lets other code reach the preview on screen.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.AdConfigProvider
import unnamed.GravityPreviewChecker

/**
 * Preview of 4D (gravity) wallpapers: pages through the list with GravityPreviewAdapter, which
 * loads the shown one into a sensor-driven GLSurfaceView4D and sets it.
 */
class GravityPreviewActivity : BaseActivity() {

    val adapter = GravityPreviewAdapter()
    private var shownPosition = -1

    val pageTag: PageTag
        get() = AdConfigProvider.getPageTag(this)

    /** Page name reported with the preview's events. */
    fun getInfo(): String = pageTag.info

    override fun getLayoutId(): Int = R.layout.activity_gravity_preview

    override fun initViews() {
        // Set before the early return, so getInstance also works while a preview with no list is
        // closing.
        instance = this
        // With no list handed over by start(), there is nothing to show and the screen closes.
        val list = pending ?: return finish()
        val recycler = findViewById<RecyclerView>(R.id.rvGravityPreview)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler.layoutManager = layoutManager
        adapter.setActivity(this)
        recycler.adapter = adapter
        adapter.setNewInstance(ArrayList(list.listData))
        val snap = PagerSnapHelper()
        snap.attachToRecyclerView(recycler)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reacting only when the scroll is idle gives one show call per settled swipe,
                    // for the page the snap helper centred.
                    snap.findSnapView(layoutManager)?.let { show(layoutManager.getPosition(it)) }
                }
            }
        })
        // The start index is clamped to the list: position 7 with 5 items gives 4, and -2 gives 0.
        // With an empty list, coerceAtLeast turns the upper bound -1 into 0, which avoids an
        // invalid range.
        val start = list.position.coerceIn(0, (list.listData.size - 1).coerceAtLeast(0))
        layoutManager.scrollToPosition(start)
        // Deferred onto the recycler's message queue instead of running inside initViews; an empty
        // list shows nothing.
        recycler.post { if (list.listData.isNotEmpty()) show(start) }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
    }

    private fun show(position: Int) {
        // Settling again on the shown page, or a missing position (-1), changes nothing.
        if (position == shownPosition || position < 0) return
        shownPosition = position
        adapter.selectPosition(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // shownPosition must be valid before getItem is called on it.
        if (requestCode == REQUEST_SET && shownPosition >= 0 && GravityPreviewChecker.canSetup(this)) {
            WallPaperModuleHelper.handleSetSuccess(this, SetSuccessScene.WALLPAPER_3D, adapter.getItem(shownPosition), pageTag)
        }
    }

    override fun onDestroy() {
        adapter.releasePreview()
        // Identity check, so destroying an older preview does not clear the instance of a newer
        // one.
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        /** GravityPreviewAdapter's request to the live-wallpaper chooser. */
        const val REQUEST_SET = 200
        private var pending: GravityBeanList? = null
        private var instance: GravityPreviewActivity? = null

        /** The preview on screen. */
        @JvmStatic
        fun getInstance(): GravityPreviewActivity = instance!!

        /**
         * JvmOverloads lets Java callers leave out pageTag.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, list: GravityBeanList, pageTag: PageTag = PageTag.UNKNOWN) {
            // The list goes to a static field instead of the intent, and initViews reads it from
            // there.
            pending = list
            val intent = Intent(context, GravityPreviewActivity::class.java)
            AdConfigProvider.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
