/*
 * Shows one wallpaper video passed in as JSON and lets the user add it to a list. onStartLoad
 * parses the wallpaper and post type from the intent. initViews attaches a looping,
 * controller-less player to the view and starts the video. onResume, onPause and onDestroy play,
 * pause and release that same player. The add button posts the wallpaper over EventBus, shows
 * progress, then finishes after one second with a toast, while start and each click also send
 * analytics events.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ListLoadedEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

/**
 * 多类壁纸详情页
 */
class MultiWallpaperDetailAct : BaseActivity() {
    /**
     * Built on first access by playVideo or the first onResume, and shared by every lifecycle
     * method until onDestroy releases it.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this).build()
            .apply {
                // 循环播放
                repeatMode = 1
                volume = 1f
            }
    }
    /**
     * Stays null if the extra is missing or fails to parse, and then the screen plays nothing and
     * the add button adds nothing.
     */
    var wallpaper: WallPaperBean? = null
    /**
     * Overwritten from the intent, with 1 as the fallback when the extra is absent; only used for
     * the analytics key.
     */
    var postType = MulticlassWallpaperListAct.PostType.COL.code

    override fun getLayoutId(): Int  = R.layout.activity_multi_wallpaper_detail

    override fun onStartLoad() {
        super.onStartLoad()
        try {
            val wallpaperJson = intent.getStringExtra(EXTRA_KEY)
            // A parse exception jumps to the catch before postType is read, so postType keeps its
            // default in that case.
            wallpaper =
                GsonUtils.fromJson(wallpaperJson, WallPaperBean::class.java)

            postType = intent.getIntExtra(
                MulticlassWallpaperListAct.postTypeExtraKey,
                1,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        super.initViews()
        // Without a wallpaper the player is never attached to the view.
        val wallpaper = wallpaper ?: return
        findViewById<StyledPlayerView>(R.id.playerView)?.apply {
            useController = false
            // RESIZE_MODE_ZOOM
            resizeMode = 4
            player = exoPlayer
        }

        playVideo(wallpaper)
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgBack).apply {
            setOnClickListener { onBackClick(it) }
        }
        findViewById<TextView>(R.id.tvAdd).apply {
            setOnClickListener { onAddClick(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible, not just at launch; the id is sent as an
        // empty string when wallpaper is null.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                postType.run { MulticlassWallpaperListAct.postTypeKey(this) },
                wallpaper?.id?.toString().orEmpty())
        )
    }

    private fun onBackClick(view: View) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""))
        )

        finish()
    }

    private fun onAddClick(view: View) {
        // Tracked before the checks below, so a tap is logged even when nothing gets added.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                wallpaper?.id?.toString().orEmpty(),
                postType.run { MulticlassWallpaperListAct.postTypeKey(this) })
        )

        val wallpaper = wallpaper
        // canAddWallpapers(1) checks room for one more item; when it fails the method returns with
        // no message shown.
        if (wallpaper == null || !MulticlassWallpaperAct.canAddWallpapers(1)) return

        val data = ArrayList<WallPaperBean>().apply {
            add(wallpaper)
        }
        // Receivers of ListLoadedEvent get a list with exactly one element, this wallpaper.
        EventBus.getDefault().post(ListLoadedEvent(data))
        AppManager.showProgressBar(CipherFacade.decode(""), activity = this)
        // After a fixed 1000 ms on the main thread, closeWithToast hides the progress bar shown
        // above and finishes.
        Handler(Looper.getMainLooper()).postDelayed({ closeWithToast() }, 1000L)

    }

    private fun closeWithToast() {
        AppManager.hideProgressBar(this)
        ToastUtils.showShort(CipherFacade.decode(""))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback whenever the screen returns to the foreground, the counterpart of the
        // pause in onPause.
        exoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be reused, so this must stay the last use of exoPlayer.
        exoPlayer.release()
    }

    private fun playVideo(wallpaper: WallPaperBean) {
        // A null videoUrl loads nothing, leaving the player view empty.
        wallpaper.videoUrl?.let {
            val mediaItem = MediaItem.fromUri(it)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    companion object {

        /**
         * Intent extra name under which the wallpaper JSON must be stored for onStartLoad to find
         * it.
         */
        var EXTRA_KEY: String = CipherFacade.decode("")
    }

}
