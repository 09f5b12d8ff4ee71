/*
 * Shows a horizontal pager of element wallpapers handed over by start(). start stores the list and
 * category in companion fields, and initViews reads them, so the page has content only when opened
 * through start in the same process. A PagerSnapHelper snaps one page at a time, and whenever
 * scrolling stops, the page under the snap becomes the adapter's selected item. When a REQUEST_SET
 * result arrives and LandingConfig reports the element wallpaper active, onSet reports success for
 * the adapter's current item.
 */
package com.dalritro.pipi.wallpaper.landing.preview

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
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import unnamed.AdConfigProvider
import unnamed.LandingConfig

/**
 * Preview of element ("landing") wallpapers: pages through the list with LandingPreviewAdapter, which
 * fetches the shown one's picture and element pictures and sets it (WallpaperSetter) through
 * the system live-wallpaper picker for LandingWallpaperService.
 */
class LandingPreviewActivity : BaseActivity() {

    val adapter = LandingPreviewAdapter()

    override fun getLayoutId(): Int = R.layout.activity_landing_preview

    override fun initViews() {
        // With no list handed over by start, or a list whose data is null, the page closes at
        // once.
        val beans = pending ?: return finish()
        val list = beans.getListData() ?: return finish()
        val recycler = findViewById<RecyclerView>(R.id.rvLandingPreview)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler.layoutManager = layoutManager
        adapter.setActivity(this)
        // The category is given to the adapter before it is attached, so the first bind already
        // sees it.
        adapter.category = currentCategory
        recycler.adapter = adapter
        adapter.setNewInstance(ArrayList(list))
        val snap = PagerSnapHelper()
        snap.attachToRecyclerView(recycler)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snapped view's adapter position becomes the selection each time the
                    // pager comes to rest.
                    snap.findSnapView(layoutManager)?.let { adapter.selectItem(layoutManager.getPosition(it)) }
                }
            }
        })
        // Clamps the start page into the list: with 5 items, position 7 becomes 4 and -1 becomes
        // 0; an empty list gives 0.
        val start = beans.position.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        layoutManager.scrollToPosition(start)
        // Posted so the selection runs after the first layout, once the scrolled-to page exists;
        // the empty check keeps selectItem from being called with no items.
        recycler.post { if (list.isNotEmpty()) adapter.selectItem(start) }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
    }

    private fun onSet() {
        WallPaperModuleHelper.handleSetSuccess(this, SetSuccessScene.GRAVITY_WALLPAPER, adapter.getCurrentItem(), AdConfigProvider.getPageTag(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The decision rests on whether the element wallpaper is actually active, not on
        // resultCode, so leaving the picker without setting reports nothing.
        if (requestCode == REQUEST_SET && LandingConfig.isLandingWallpaperActive(this)) onSet()
    }

    companion object {
        const val REQUEST_SET = 301
        /**
         * Kept in a static field rather than in the intent, so the handed-over list lasts only as
         * long as this process.
         */
        private var pending: LandingBeanList? = null

        /** Category the previewed element wallpaper was picked from. */
        var currentCategory: CategoryBean? = null

        fun getCategory(): CategoryBean? = currentCategory

        fun start(context: Context, list: LandingBeanList, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN) {
            pending = list
            currentCategory = category
            val intent = Intent(context, LandingPreviewActivity::class.java)
            AdConfigProvider.putPageTag(intent, pageTag)
            // A context that is not an activity, such as a service or the application, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
