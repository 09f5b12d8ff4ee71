/*
 * Shows a horizontally paging carousel of three preview videos, one per wallpaper kind, with a
 * second horizontal strip acting as a position indicator. The static launch stores the chosen item
 * in a companion field that the new instance reads when it constructs its AssortedWallpaperManage,
 * so launch must run before the activity is created. When a scroll settles, the fully visible page
 * drives the manager's view binding, an analytics event, the indicator highlight and video
 * playback. loadData binds the first page directly, and onDestroy releases the video adapter and
 * unregisters from EventBus and ShortcutsManager.
 */
package com.dalritro.pipi.wallpaper.assorted

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.assorted.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.assorted.adapter.VideoPreviewAdapter
import com.dalritro.pipi.wallpaper.assorted.bean.AssortedWallpaperBean
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.WallPaperExecItem
import unnamed.CipherFacade
import unnamed.TypeCode

class AssortedWallpaperActivity : BaseActivity() {

    companion object {

        /**
         * Holds the item passed to launch until the next instance's field initializer reads it. It
         * is never cleared, so an instance created without launch reuses the previous value.
         */
        private var selectedWallpaper: WallPaperBean? = null

        /**
         * Compares execId to the configured assorted video id as strings. When the config or its
         * id is missing the id becomes 0, so only an execId of "0" matches. A null item gives a
         * null execId, which never equals the string, so the result is false.
         */
        fun isAssortedAd(executableItem: WallPaperExecItem?): Boolean {
            val assortedId = AdManager.innerAdConfig?.assortedVideoId ?: 0
            Tag.log(CipherFacade.decode("") + executableItem?.execId)
            return executableItem?.execId == assortedId.toString()
        }

        fun launch(context: Context, executableItem: WallPaperExecItem?) {
            // Safe cast: a null item or one that is not a WallPaperBean leaves the field null, and
            // no activity is started.
            selectedWallpaper = executableItem as? WallPaperBean
            if (selectedWallpaper != null) {
                context.startActivity(Intent(context, AssortedWallpaperActivity::class.java))
            }
        }
    }

    private val indexAdapter = IndexAdapter()
    private val videoPreviewAdapter = VideoPreviewAdapter(this)

    /**
     * Initialized at construction, so it captures whatever selectedWallpaper held at that moment.
     */
    private val wallpaperManage = AssortedWallpaperManage(this, selectedWallpaper)

    override fun getLayoutId(): Int {
        return R.layout.activity_assorted_wallpaper
    }

    override fun onInitialize() {
        ShortcutsManager.register(this)
        EventBus.getDefault().register(this)
    }

    override fun setupRecycler() {
        // The snap helper settles each fling on a single page, which lets the idle listener treat
        // the completely visible item as the current one.
        PagerSnapHelper().attachToRecyclerView(findViewById(R.id.videoRecyclerView))
        findViewById<RecyclerView>(R.id.videoRecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.videoRecyclerView).adapter = videoPreviewAdapter
        videoPreviewAdapter.loadMoreModule.preLoadNumber = 3

        findViewById<RecyclerView>(R.id.rcvIndex).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvIndex).adapter = indexAdapter
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener(this::onCloseClick)
        findViewById<ImageView>(R.id.tutorial).setOnClickListener(this::onTutorialClick)
        findViewById<TextView>(R.id.setup).setOnClickListener(this::onSetupClick)

        findViewById<RecyclerView>(R.id.videoRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Acting only when scrolling has stopped avoids rebinding and replaying on
                    // every intermediate scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager =
                            findViewById<RecyclerView>(R.id.videoRecyclerView).layoutManager
                        val currentPosition: Int =
                            (layoutManager as LinearLayoutManager)
                                .findFirstCompletelyVisibleItemPosition()
                        // -1 means no item is completely visible. Indexing the adapter data with
                        // it would throw.
                        if (currentPosition == -1) {
                            return
                        }
                        wallpaperManage.bindView(
                            findViewById(R.id.setup),
                            findViewById(R.id.swipeRightGroup),
                            videoPreviewAdapter.data[currentPosition] as AssortedWallpaperBean
                        )
                        reportWallpaperEvent(
                            videoPreviewAdapter.data[currentPosition] as AssortedWallpaperBean
                        )
                        // The indicator reuses the video list's position, which lines up because
                        // loadData gives both adapters the same list.
                        indexAdapter.selectedPosition = currentPosition
                        indexAdapter.notifyDataSetChanged()
                        videoPreviewAdapter.playVideo(currentPosition)
                    }
                }
            })
    }

    private fun onCloseClick(v: View) {
        reportEvent(CipherFacade.decode(""))
        finish()
    }

    private fun onTutorialClick(v: View) {
        reportEvent(CipherFacade.decode(""))
        CourseDialogHelper.showAssorted(this)
    }

    private fun onSetupClick(v: View) {
        // The setup button's tag carries the current page's bean. If the tag is empty the click
        // does nothing, and a tag of another type would make the cast throw.
        val bean = findViewById<TextView>(R.id.setup)?.tag as AssortedWallpaperBean?
        if (bean != null) {
            // The button's current text is reported as the event name, so the analytics label
            // follows what the button shows.
            reportEvent(findViewById<TextView>(R.id.setup).text.toString())
            wallpaperManage.onWallpaperClicked(bean)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPreviewAdapter?.release()
        EventBus.getDefault().unregister(this)
        ShortcutsManager.unregister(this)
    }

    /**
     * Delivered on the main thread. Every TypeCode event, whatever its content, makes the manager
     * resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TypeCode) {
        wallpaperManage.onResume()
    }

    fun reportWallpaperEvent(bean: AssortedWallpaperBean) {
        val wallpaperType: WallpaperEnumType? = bean.wallpaperType

        // Theme and charge types get their own page label. Every other type, including
        // DecorateWallpaper and null, falls to the else branch.
        val pageType = when (wallpaperType) {
            WallpaperEnumType.ThemeWallpaper -> {
                CipherFacade.decode("")
            }
            WallpaperEnumType.ChargeWallpaper -> {
                CipherFacade.decode("")
            }
            else -> {
                CipherFacade.decode("")
            }
        }

        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                pageType
            )
        )
    }

    private fun reportEvent(name: String) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                name,
                CipherFacade.decode("")
            )
        )
    }

    /**
     * Builds a fixed list of three pages in the order theme, charge, decorate, each with its own
     * ad tag. The same list goes to both adapters so their positions match.
     */
    override fun loadData() {
        val dataSet: MutableList<AssortedWallpaperBean> = mutableListOf()
        dataSet.add(AssortedWallpaperBean().apply {
            imgUrl = CipherFacade.decode("")
            videoUrl = CipherFacade.decode("")
            wallpaperType = WallpaperEnumType.ThemeWallpaper
            ad = AdTag.AD_44021
        })
        dataSet.add(AssortedWallpaperBean().apply {
            imgUrl = CipherFacade.decode("")
            videoUrl = CipherFacade.decode("")
            wallpaperType = WallpaperEnumType.ChargeWallpaper
            ad = AdTag.AD_44022
        })
        dataSet.add(AssortedWallpaperBean().apply {
            imgUrl = CipherFacade.decode("")
            videoUrl = CipherFacade.decode("")
            wallpaperType = WallpaperEnumType.DecorateWallpaper
            ad = AdTag.AD_44023
        })
        videoPreviewAdapter.setList(dataSet)
        indexAdapter.setList(dataSet)

        // The scroll listener fires only after a scroll settles, so the first page is bound here
        // directly and reported just below.
        wallpaperManage.bindView(
            findViewById<TextView>(R.id.setup),
            findViewById(R.id.swipeRightGroup),
            dataSet[0]
        )

        // The manager is left paused after the first bind. Its onResume is reached only through a
        // TypeCode event.
        wallpaperManage.onPause()
        reportWallpaperEvent(dataSet[0])
    }
}
