package com.dalritro.pipi.wallpaper.make.video

import unnamed.DialogBuilder
import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import kotlinx.android.synthetic.main.activity_make_video.*
import unnamed.CipherFacade
import unnamed.THUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import java.io.File
import java.io.IOException

/**
 * Previews a chosen video as a looping, zoomed player and applies it as a live video wallpaper
 * through WallPaperModuleHelper. The lazily built ExoPlayer is prepared in initPlayer and started
 * once it reports ready. onStart and onStop play and pause it, and onDestroy releases it.
 * loadContent starts wallpaper setup with request code 500, and onActivityResult for that code
 * shows a success dialog when a video wallpaper is active. onLoadFinished copies the source file
 * into app-specific external storage under the name from getFileName before handing on to the base
 * class.
 */
open class MakeVideoActivity : MakeBaseActivity() {

    /**
     * Built on the first getPlayer call, from onStart or initPlayer. After onDestroy releases it,
     * the same released instance keeps being returned.
     */
    private val exoPlayerLazy by lazy {
        ExoPlayer.Builder(this).build()
    }

    /**
     * When false, playback still starts on ready, but the player is never attached to
     * getPlayerView.
     */
    private var showVideoView = true

    open fun isShowVideoView(): Boolean {
        return showVideoView
    }

    open fun setShowVideoView(b: Boolean) {
        showVideoView = b
    }

    fun getPlayer(): ExoPlayer {
        return exoPlayerLazy
    }

    open fun getPlayerView(): StyledPlayerView {
        return makeVideoPlayer
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_video
    }

    override fun getType(): Int {
        return 0
    }

    override fun getMaxSize(): Long {
        return 52428800L
    }

    override fun loadContent() {
        WallPaperModuleHelper.apply {
            // The success dialog appears only if a video wallpaper is already active, but setup
            // starts either way. Request code 500 is matched in onActivityResult.
            if (this.isVideoWallpaperActive(this@MakeVideoActivity)) {
                DialogBuilder(this@MakeVideoActivity)
                        .setCancelable(false)
                        .setContent(
                                MakeWallpaperSetUpDialog(
                                        this@MakeVideoActivity,
                                        SetUpDialogType.success,
                                        null,
                                        this@MakeVideoActivity.getSource()
                                )
                        ).show()
            }
            setUserMakeWallpaper(this@MakeVideoActivity, getFileName(), 500)
        }
    }

    override fun getSource(): String {
        return CipherFacade.decode("")
    }

    override fun getSaveDir(): String {
        return CipherFacade.decode("")
    }

    fun getFileName(): String {
        // getExtensionFromMimeType returns null for an unmapped or null MIME type, and append then
        // writes the text null as the extension.
        val type = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(parameters?.mimeType)
        // The name is the media id, then three decoded pieces, then the extension derived from the
        // MIME type.
        return StringBuffer(parameters?.id)
                .append(CipherFacade.decode(""))
                .append(CipherFacade.decode(""))
                .append(CipherFacade.decode(""))
                .append(type).toString()
    }

    override fun initPlayer() {
        getPlayer().run {
            // 1 is Player.REPEAT_MODE_ONE, so the single clip loops.
            repeatMode = 1
            addListener(object : Player.Listener {
                // 播放状态变更的监听
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Only STATE_READY is handled, and it can fire again after rebuffering, which
                    // repeats the view setup and the play call.
                    when (playbackState) {
                        Player.STATE_READY -> {
                            if (isShowVideoView()) {
                                getPlayerView().run {
                                    // The preview hides playback controls and zooms to fill the
                                    // view, cropping whatever exceeds its aspect ratio.
                                    useController = false
                                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                    player = this@MakeVideoActivity.getPlayer()
                                }
                            }
                            // play runs whether or not the view was attached, so audio and
                            // decoding start even when showVideoView is false.
                            this@MakeVideoActivity.getPlayer().play()
                        }
                    }
                }

                // 播放出错的监听
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Toast.makeText(applicationContext, CipherFacade.decode(""), Toast.LENGTH_SHORT).show()
                }
            })
            // The !! throws if parameters or its path is null, before any media is set or prepare
            // is called.
            val mediaItem = MediaItem.fromUri(parameters?.path!!)
            setMediaItem(mediaItem)
            // 2 is C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING.
            videoScalingMode = 2
            prepare()
        }
    }

    override fun getFilePath(): String {
        return CipherFacade.decode("")
    }

    @Throws(IOException::class)
    override fun onLoadFinished() {
        // The copy lands in an app-specific external files subdirectory under getFileName, so that
        // name must match what loadContent passes to setUserMakeWallpaper.
        val path = "${getExternalFilesDir(CipherFacade.decode(""))?.absolutePath}${File.separator}${getFileName()}"
        // super.onLoadFinished runs only after a successful copy, and a failed copy goes to
        // onError instead.
        if (THUtil.instance.copyFile(parameters?.path, path)) {
            Tag.logWithTag(CipherFacade.decode("") + path)
            super.onLoadFinished()
        } else {
            onError()
        }
    }

    override fun getFilePrefix(): String {
        return CipherFacade.decode("")
    }

    override fun getDefaultName(): String {
        return CipherFacade.decode("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 500 is the code loadContent passes to setUserMakeWallpaper. On return, the active
            // check runs again, and the success dialog shows if a video wallpaper is active by
            // then.
            500 -> {
                WallPaperModuleHelper.apply {
                    if (this.isVideoWallpaperActive(this@MakeVideoActivity)) {
                        Log.e(CipherFacade.decode(""), CipherFacade.decode(""))
                        DialogBuilder(this@MakeVideoActivity)
                                .setCancelable(false)
                                .setContent(
                                        MakeWallpaperSetUpDialog(
                                                this@MakeVideoActivity,
                                                SetUpDialogType.success,
                                                null,
                                                this@MakeVideoActivity.getSource()
                                        )
                                ).show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop precedes release, and once released the player cannot be prepared or played again.
        getPlayer().stop()
        getPlayer().release()
    }

    override fun onStart() {
        super.onStart()
        // Playback follows visibility, resuming here and pausing in onStop. On the first start,
        // this call may create the player.
        getPlayer().play()
    }

    override fun onStop() {
        super.onStop()
        getPlayer().pause()
    }
}
