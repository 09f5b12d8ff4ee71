/*
 * Plays a locally stored video as the device's live wallpaper through ExoPlayer and, in multiclass
 * mode, rotates through a saved set of wallpapers. Callers send string commands through
 * startService, which onStartCommand forwards to the single VideoEngine to apply, mute or unmute.
 * The engine builds the player in onCreate and posts every player call onto the player's
 * application looper. Surface creation triggers applyWallpaper, visibility toggles play and pause,
 * and a repeating Timer or a double tap advances multiclass playback. The static currentMode
 * chosen by setSingleMode or setMultiClassMode decides which path applyWallpaper and touch
 * handling take.
 */
package com.dalritro.pipi.wallpaper.core

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ModeChangeEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class VideoWallpaperService : WallpaperService() {

    companion object {
        private val LOG_TAG = CipherFacade.keyedTransform("")
        @JvmField
        val EXTRA_COMMAND = CipherFacade.keyedTransform("")
        @JvmField
        val COMMAND_APPLY = CipherFacade.keyedTransform("")
        @JvmField
        val COMMAND_MUTE = CipherFacade.keyedTransform("")
        @JvmField
        val COMMAND_UNMUTE = CipherFacade.keyedTransform("")
        /**
         * Stored in the companion, so it is shared by every instance and engine and stays SINGLE
         * until setMultiClassMode is called.
         */
        private var currentMode = WallpaperMode.SINGLE

        // True when this service is the live wallpaper currently set on the device.
        private fun isServiceActive(context: Context?): Boolean {
            // Compares the current live wallpaper's service class and package, ignoring case,
            // against this class and the caller's package; a null context or a null wallpaperInfo
            // (for example a static wallpaper) gives false.
            val wallpaperManager = WallpaperManager.getInstance(context)
            if (wallpaperManager != null) {
                val info = wallpaperManager.wallpaperInfo
                return info != null && context != null &&
                        VideoWallpaperService::class.java.name.equals(info.serviceName, true) &&
                        context.packageName.equals(info.packageName, true)
            }
            return false
        }

        fun startService(context: Context) {
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            context.startService(intent)
        }

        fun startIfActive(context: Context) {
            // Does nothing unless this service is the active live wallpaper, so this call cannot
            // start playback in a service that is not on screen.
            if (!isServiceActive(context)) return
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            context.startService(intent)
        }

        fun restartIfActive(context: Context) {
            if (!isServiceActive(context)) return
            val intent = Intent(context, VideoWallpaperService::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            context.startService(intent)
        }

        fun setSingleMode() {
            currentMode = WallpaperMode.SINGLE
        }

        fun setMultiClassMode() {
            currentMode = WallpaperMode.MULTICLASS
        }

        fun getMode(): WallpaperMode {
            return currentMode
        }
    }

    /**
     * Holds the last engine created, which is the one that onStartCommand and onDestroy act on.
     */
    private var engine: VideoEngine? = null
    /**
     * Set only after a media item has been handed to the player; it supplies the wallpaper id when
     * a playback error is tracked.
     */
    private var currentWallpaper: WallPaperBean? = null

    override fun onCreateEngine(): Engine {
        Log.e(LOG_TAG, CipherFacade.keyedTransform(""))
        engine = VideoEngine()
        return engine!!
    }

    override fun onDestroy() {
        // The player's looper is read before destroyPlayer clears the player field, because
        // afterwards getPlayerLooper would return null.
        if (engine?.getPlayerLooper() != null) {
            // super.onDestroy is queued on the player thread ahead of the release that
            // destroyPlayer posts next, so it runs first.
            Handler(engine!!.getPlayerLooper()!!).post {
                super.onDestroy()
            }
        }
        engine?.destroyPlayer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Commands are dropped when no engine exists yet; TextUtils.equals handles a missing
        // extra, and a null command matches no branch.
        if (intent != null && engine != null) {
            val command = intent.getStringExtra(EXTRA_COMMAND)
            if (TextUtils.equals(command, COMMAND_APPLY)) {
                engine?.applyWallpaper(true)
            } else if (TextUtils.equals(command, COMMAND_MUTE)) {
                engine?.mute()
            } else if (TextUtils.equals(command, COMMAND_UNMUTE)) {
                engine?.unmute()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    inner class VideoEngine : Engine() {

        /**
         * Used only from posted blocks on its application looper; it is null before onCreate and
         * after destroy, which turns every later call into a no-op.
         */
        private var player: ExoPlayer? = null
        var wallpaperList: ArrayList<WallPaperBean>? = null
        /**
         * Starts at -1 and is overwritten by syncWallpaperIndex before applyWallpaper shows a
         * multiclass wallpaper.
         */
        var wallpaperIndex = -1
        /**
         * Repeating auto-switch timer; it is cancelled whenever the mode falls back to a single
         * wallpaper or a new schedule replaces it.
         */
        var refreshTimer: Timer? = null
        private var gestureDetector: GestureDetector? = null

        // All player calls are posted to the player's own looper.
        fun getPlayerLooper(): Looper? = player?.applicationLooper

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            Tag.logDefault(CipherFacade.keyedTransform("") + Thread.currentThread().name)
            createPlayer()
            initGestureDetector()
        }

        override fun onDestroy() {
            super.onDestroy()
            Tag.logDefault(CipherFacade.keyedTransform("") + Thread.currentThread().name)
            // The player is copied into a local so the posted block releases that instance even
            // though the field is cleared straight away.
            val currentPlayer = player
            if (currentPlayer != null) {
                Handler(currentPlayer.applicationLooper).post { currentPlayer.release() }
            }
            player = null
        }

        override fun onOffsetsChanged(xOffset: Float, yOffset: Float, xOffsetStep: Float, yOffsetStep: Float, xPixelOffset: Int, yPixelOffset: Int) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            Tag.logDefault(CipherFacade.keyedTransform("") + Thread.currentThread().name)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            Tag.logDefault(CipherFacade.keyedTransform("") + Thread.currentThread().name)
            // The surface is attached and the wallpaper loaded on the player thread; loading runs
            // here so video starts only once a surface exists.
            val currentPlayer = player
            if (currentPlayer != null) {
                Handler(currentPlayer.applicationLooper).post {
                    currentPlayer.setVideoSurfaceHolder(holder)
                    applyWallpaper(false)
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            Tag.logDefault(CipherFacade.keyedTransform("") + Thread.currentThread().name)
            val currentPlayer = player
            if (currentPlayer != null) {
                // stop rather than release keeps the player reusable, so a later onSurfaceCreated
                // can attach a new surface and prepare again.
                Handler(currentPlayer.applicationLooper).post { currentPlayer.stop() }
            }
        }

        override fun onTouchEvent(event: MotionEvent?) {
            // Gestures are handled only in multiclass mode, where a double tap can move to the
            // next wallpaper.
            if (currentMode != WallpaperMode.MULTICLASS) return
            gestureDetector?.onTouchEvent(event)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            Tag.logDefault(CipherFacade.keyedTransform("") + Thread.currentThread().name)
            Tag.logDefault(CipherFacade.keyedTransform("") + isVisible)

            val currentPlayer = player
            if (currentPlayer != null) {
                // Each time the wallpaper becomes visible the volume is reset from the guide flag
                // (0 when the guide is shown, else 1), which replaces any earlier mute or unmute
                // command.
                Handler(currentPlayer.applicationLooper).post {
                    if (visible) {
                        val guideShown = WallPaperModuleHelper.isGuideShown()
                        Tag.logDefault(CipherFacade.keyedTransform("") + guideShown)
                        currentPlayer.setVolume(if (guideShown) 0f else 1f)
                        if (!currentPlayer.isPlaying()) {
                            Tag.logDefault(CipherFacade.keyedTransform(""))
                            currentPlayer.play()
                        }
                    } else {
                        if (currentPlayer.isPlaying()) {
                            Tag.logDefault(CipherFacade.keyedTransform(""))
                            currentPlayer.pause()
                        }
                    }
                }
            }
        }

        private fun createPlayer() {
            if (Looper.myLooper() == null) {
                Looper.prepare()
                Looper.loop()
            }
            // Builds the player on the engine's thread; the rest of the setup is posted to the
            // player's own looper.
            player = ExoPlayer.Builder(this@VideoWallpaperService).build()
            val looper = player?.applicationLooper ?: return
            Handler(looper).post {
                // REPEAT_MODE_ONE loops the single media item, so a wallpaper video never reaches
                // an end on its own.
                player?.setRepeatMode(Player.REPEAT_MODE_ONE)
                player?.addListener(object : Player.Listener {
                    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                        super.onMediaItemTransition(mediaItem, reason)
                        Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.errorCodeName)
                        // Playback is stopped, and the failure is reported only if a wallpaper has
                        // already loaded, with an empty category name when DetailPresenter has
                        // none.
                        player?.stop()

                        currentWallpaper?.let { wallPaper ->
                            EventTracker.track(
                                CipherFacade.keyedTransform(""),
                                EventTracker.buildParams(
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    DetailPresenter.getCategory()?.name ?: "",
                                    wallPaper.id.toString(),
                                    error.errorCodeName
                                )
                            )
                        }
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // These are ExoPlayer's states: 1 idle, 2 buffering, 3 ready, 4 ended.
                        // Only the ready state acts: it starts playback if the wallpaper is
                        // visible, so preparing while hidden stays paused.
                        when (playbackState) {
                            1 -> Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                            2 -> Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                            3 -> {
                                Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                                if (isVisible()) {
                                    player?.play()
                                }
                            }
                            4 -> Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                        }
                    }
                })
                Tag.logDefault(CipherFacade.keyedTransform(""))
                player?.prepare()
            }
        }

        private fun loadWallpaper(wallPaperBean: WallPaperBean, showToast: Boolean = false) {
            val path = wallPaperBean.localPathBean?.path ?: ""
            Tag.logDefault(CipherFacade.keyedTransform("") + path)
            val currentPlayer = player
            // An empty local path or a destroyed player means nothing is loaded and
            // currentWallpaper keeps its previous value.
            if (TextUtils.isEmpty(path) || currentPlayer == null) return

            Handler(currentPlayer.applicationLooper).post {
                val media = MediaItem.fromUri(path)
                currentPlayer.setMediaItem(media)
                // In ExoPlayer, value 2 is the scale-to-fit-with-cropping mode, so the video fills
                // the surface and its edges are cut off.
                currentPlayer.setVideoScalingMode(2)

                currentPlayer.setVolume(
                    if (WallPaperModuleHelper.isGuideShown()) 0f else 1f
                )

                currentPlayer.prepare()
                if (isVisible()) {
                    currentPlayer.play()
                } else {
                    currentPlayer.pause()
                }
                currentWallpaper = wallPaperBean
                // Only an apply command passes true here; surface, timer and double-tap loads post
                // no ModeChangeEvent.
                if (showToast) {
                    EventBus.getDefault().post(ModeChangeEvent())
                }
            }
        }

        fun applyWallpaper(showToast: Boolean) {
            when (currentMode) {
                WallpaperMode.MULTICLASS -> {
                    // The index is re-read from the saved set before each apply, so an apply
                    // resumes at the set's stored currentPosition rather than the engine's own
                    // counter.
                    syncWallpaperIndex()
                    showNextWallpaper(showToast)
                }
                else -> loadCurrentWallpaper(showToast)
            }
        }

        fun loadCurrentWallpaper(toast: Boolean = false) {
            // Cancelling the timer stops a multiclass auto-switch from later replacing the single
            // wallpaper.
            refreshTimer?.cancel()
            val savedWallpaper = WallPaperModuleHelper.loadSavedWallpaper() ?: return
            player ?: return
            loadWallpaper(savedWallpaper, toast)
        }

        // Shows the next wallpaper of the saved set, cycling by index.
        fun showNextWallpaper(toast: Boolean = false) {
            Tag.logDefault(CipherFacade.keyedTransform(""))
            val list = MulticlassWallpaperSetHelper.loadSavedSet()?.wallpapers ?: return

            if (list.size == 0) return
            if (player == null) return

            // The index is taken modulo the list size and incremented after the load. For example,
            // with currentPosition 4 and three wallpapers it shows item 1, then the index becomes
            // 5 and the next call shows item 2.
            val wallPaperBean = list[wallpaperIndex % list.size]
            loadWallpaper(wallPaperBean, toast)
            wallpaperIndex++

            if (MulticlassWallpaperSetHelper.isAutoSwitchEnabled()) {
                // Rescheduling here also restarts the countdown after a manual double tap, because
                // scheduleAutoChange cancels the previous timer.
                scheduleAutoChange()
            }
        }

        fun unmute() {
            val currentPlayer = player
            if (currentPlayer != null) {
                Handler(currentPlayer.applicationLooper).post { currentPlayer.setVolume(1f) }
            }
        }

        fun mute() {
            val currentPlayer = player
            if (currentPlayer != null) {
                Handler(currentPlayer.applicationLooper).post { currentPlayer.setVolume(0f) }
            }
        }

        fun syncWallpaperIndex() {
            val wallPaperSet = MulticlassWallpaperSetHelper.loadSavedSet()
            // With no saved set, the index falls back to 0, the first wallpaper.
            wallpaperIndex = wallPaperSet?.currentPosition ?: 0
        }

        fun destroyPlayer() {
            val currentPlayer = player
            if (currentPlayer != null) {
                Handler(currentPlayer.applicationLooper).post {
                    try {
                        currentPlayer.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Clearing the field immediately makes later engine calls skip the player while the
            // release is still queued.
            player = null
        }

        private fun initGestureDetector() {
            gestureDetector = GestureDetector(baseContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    // A double tap advances only when auto switching is on and its mode is
                    // DOUBLE_CLICK; timed modes ignore taps.
                    if (MulticlassWallpaperSetHelper.isAutoSwitchEnabled() &&
                        MulticlassWallpaperSetHelper.getAutoMode() == AutoMode.DOUBLE_CLICK
                    ) {
                        Tag.logDefault(CipherFacade.keyedTransform(""))
                        showNextWallpaper()
                    }
                    // The super result is returned, so this listener does not report the double
                    // tap as consumed.
                    return super.onDoubleTap(e)
                }
            })
        }

        private fun scheduleAutoChange() {
            refreshTimer?.cancel()
            refreshTimer = Timer()
            val mode = MulticlassWallpaperSetHelper.getAutoMode()
            // Delays are in milliseconds: 3,600,000 is 1 hour, 21,600,000 is 6 hours and
            // 36,000,000 is 10 hours. Any other mode, such as DOUBLE_CLICK, schedules nothing.
            val delay = when (mode) {
                AutoMode.ONE_HOUR -> 3600000L
                AutoMode.SIX_HOUR -> 21600000L
                AutoMode.TEN_HOUR -> 36000000L
                else -> return
            }
            Tag.logDefault(CipherFacade.keyedTransform("") + delay)
            // The task first runs after one delay and then repeats at that interval on the Timer's
            // thread. Each run calls showNextWallpaper, which cancels this timer and schedules a
            // new one.
            refreshTimer?.schedule(object : TimerTask() {
                override fun run() {
                    showNextWallpaper()
                }
            }, delay, delay)
        }
    }
}
