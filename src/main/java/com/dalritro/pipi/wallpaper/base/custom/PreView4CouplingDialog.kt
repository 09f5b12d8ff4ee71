/*
 * Shows a full-screen preview of a wallpaper video that stays paused behind a lock view until that
 * view reports dismissal, after which it plays in a loop. A lazily built ExoPlayer takes its
 * source from the cached wallpaper file when one exists, otherwise from a URL, and is bound to the
 * player view after creation. While shown, the external WallpaperVideoController is paused and a
 * shared companion flag is set; dismissal resumes that controller and clears the flag. Lifecycle
 * handlers pause and restart the preview according to the lock state, and the set button hands 1
 * to an optional callback.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.io.File

import unnamed.CipherFacade
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import unnamed.ResultCallback
import com.google.android.exoplayer2.ExoPlayer
import unnamed.WallpaperVideoController

/**
 * Constructor arguments become mutable public properties; the bean is read when the lazy player is
 * first built and when onCreate configures the lock view.
 */
class PreView4CouplingDialog(
    context: Context,
    wallPaperBean: WallPaperBean,
    mediaPlayerHelper: WallpaperVideoController
) :
    BaseFullScreenPopupView(context) {
    var mContext: Context = context

    var wallPaperBean: WallPaperBean = wallPaperBean

    var mediaPlayerHelper: WallpaperVideoController = mediaPlayerHelper

    /**
     * Optional and invoked only from the set-button click, never from the close icon or from other
     * dismissals.
     */
    private var dismissCallback: ResultCallback<Int>? = null

    /**
     * Starts true; in this class only the lock view's dismiss listener clears it, while setLock
     * can set either value. onStartEvent reads it to decide whether to restart playback.
     */
    private var locked = true

    /**
     * Built on first access, normally the posted block in onCreate, but a lifecycle handler or
     * onDestroy builds it if it runs first. It is prepared and then paused, so nothing plays until
     * play() is called after unlocking.
     */
    private val exoPlayer: ExoPlayer by lazy {
        val player = ExoPlayer.Builder(this.context).build()
        // 1 is ExoPlayer's REPEAT_MODE_ONE, so the single media item loops.
        player.setRepeatMode(1)
        val wallPaperBean = this.wallPaperBean
        //从缓存中取播放资源，如果没有缓存则使用url在线播放
        val videoCachedPath =
            WallPaperModuleHelper.getWallpaperFilePath(this.mContext, wallPaperBean)
        val file = File(videoCachedPath)
        var uri : Uri
        // A local file always wins; otherwise a non-empty videoUrl is used, and a null or empty
        // videoUrl falls back to downloadUrl.
        if (file.exists()) {
            uri = Uri.fromFile(file)
        } else {
            var url = wallPaperBean.videoUrl
            if (!TextUtils.isEmpty(url))
                uri = Uri.parse(url)
            else
                uri = Uri.parse(wallPaperBean.downloadUrl)
        }
        var mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem)
        player.prepare()
        player.pause()
        player
    }

    fun setLock(locked: Boolean) {
        this.locked = locked
    }

    fun isLocked(): Boolean {
        return locked
    }

    /**
     * Shared by all instances: true from onShow until onDismiss.
     */
    companion object {
        var shown = false
    }

    fun setDismissCallback(dismissCallback: ResultCallback<Int>?): PreView4CouplingDialog {
        this.dismissCallback = dismissCallback
        return this
    }

    override fun onCreate() {
        super.onCreate()
        val playerView: StyledPlayerView? = findViewById(R.id.playerView)
        if (playerView != null) {
            // Deferred with post so the binding runs later on the view's UI queue; any earlier
            // player is detached before zoom scaling and hidden controls are applied and this
            // dialog's player is attached.
            playerView.post {
                playerView.setPlayer(null)
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                playerView.useController = false
                playerView.player = exoPlayer
            }
        }
        // Nowhere else in this class are the preview unlocked and playback started except in this
        // lock view's dismiss listener.
        findViewById<LockView>(R.id.lockView).setWallPaperBean(wallPaperBean)
        findViewById<LockView>(R.id.lockView).setDismissListener(object: ResultCallback<Int> {
            override fun call(result: Int) {
                EventTracker.trackEvent(
                    CipherFacade.cipher(""),
                    EventTracker.buildProperties(
                        CipherFacade.cipher(""),
                        CipherFacade.cipher(""),
                        CipherFacade.cipher(""),
                        CipherFacade.cipher("")
                    )
                )
                locked = false
                exoPlayer.play()
            }
        })
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { v: View? ->
            EventTracker.trackEvent(
                CipherFacade.cipher(""),
                EventTracker.buildProperties(
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),
                    CipherFacade.cipher("")
                )
            )
            dismiss()
        }
        // Dismisses first and then reports 1, so the callback runs after dismiss() has been
        // requested.
        findViewById<ConstraintLayout>(R.id.clSetCp).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.cipher(""),
                EventTracker.buildProperties(
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),
                    CipherFacade.cipher(""),
                    CipherFacade.cipher("")
                )
            )
            dismiss()
            if (dismissCallback != null) {
                dismissCallback!!.call(1)
            }
        }
    }

    /**
     * Stops and releases the player, then detaches it from the view; reading exoPlayer here builds
     * it if nothing accessed it earlier.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.stop()
        exoPlayer.release()
        findViewById<StyledPlayerView>(R.id.playerView).player = null
    }

    /**
     * Undoes onShow by resuming the external controller and clearing the shared flag.
     */
    override fun onDismiss() {
        super.onDismiss()
        mediaPlayerHelper.play()
        Companion.shown = false
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_preview_for_cp
    }

    /**
     * Pauses the external wallpaper video so only this preview plays, sets the shared flag and
     * tracks a display event.
     */
    override fun onShow() {
        super.onShow()
        mediaPlayerHelper.pause()
        Companion.shown = true
        EventTracker.trackEvent(
            CipherFacade.cipher(""),
            EventTracker.buildProperties(
                CipherFacade.cipher(""),
                CipherFacade.cipher(""),
                CipherFacade.cipher("")
            )
        )
    }


    /**
     * These handlers run only while this object is registered as a lifecycle observer; on resume
     * the external controller is paused again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeEvent() {
        mediaPlayerHelper.pause()
    }

    /**
     * Restarts the preview only once it has been unlocked; a locked preview stays paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent() {
        if (!locked)
            exoPlayer.play()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseEvent() {
    }

    /**
     * Pauses on stop; onStartEvent restarts playback later if unlocked.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        exoPlayer.pause()
    }

}
