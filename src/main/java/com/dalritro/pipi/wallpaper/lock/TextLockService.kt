/*
 * A bound service that puts a full-screen lock window over other apps, with a looping video behind
 * a clock and a text unlock view. onCreate starts MyForegroundService, and each bind hands out a
 * new TextLockBinder, which does all the window work. A caller invokes show(), which inflates the
 * layout, starts the clock timer, adds the window through WindowManager and plays the cached
 * wallpaper video. A successful unlock or secret-protection success calls hideOverlay, which
 * pauses the player and removes the window. The binder's state field (0 idle, 1 shown) keeps show
 * and hideOverlay from acting twice.
 */
package com.dalritro.pipi.wallpaper.lock

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import unnamed.EventTracker
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import unnamed.CipherFacade
import com.google.android.exoplayer2.ExoPlayer

class TextLockService : Service() {

    /**
     * Holds only the binder from the most recent bind, so onDestroy releases that one alone.
     */
    private var binder: TextLockBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        // Each bind replaces the field with a fresh binder that has its own timer, player and
        // overlay.
        binder = TextLockBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when the service was never bound; release cancels the timer and removes any shown
        // window.
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class TextLockBinder : Binder() {

        // 状态值：0=空闲，1=运行中
        private var state: Int = 0
        // 定时器：用于定期任务（如更新时间）
        var timer: Timer? = null
        // 锁屏视图：覆盖层布局，用于显示锁屏界面
        private var overlayView: ViewGroup? = null

        /**
         * 窗口管理器：通过懒加载创建 WindowManager 实例。
         * 用于管理应用的窗口显示（如添加悬浮窗）。
         */

        private val winManager: Lazy<WindowManager> = lazy {
            // Lazy, so this exception surfaces on the first windowManager access; inside show() it
            // is caught there.
            val systemService =
                getSystemService(WindowManager::class.java)
                    ?: throw NullPointerException(CipherFacade.decode(""))
            systemService as WindowManager
        }

        // 布局参数：通过懒加载创建 LayoutParams 实例。
        // 用于配置窗口的显示属性（如大小、位置、类型）。
        private val wmParams: Lazy<WindowManager.LayoutParams> = lazy {
            WindowManager.LayoutParams().apply {
                // From API 26 apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
                // older releases take TYPE_PHONE.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                format = PixelFormat.RGBA_8888
                // No FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE is set, so the window takes focus
                // and receives every touch over the whole screen.
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        /**
         * 视频播放器实例的懒加载属性。
         * 用于管理视频播放，配置为循环播放并静音。
         */

        private val exoPlayer: Lazy<ExoPlayer> = lazy {
            // repeatMode is assigned twice; the last assignment, REPEAT_MODE_ONE, makes the single
            // media item loop. prepare() runs before any item exists, and playVideo supplies the
            // item later.
            ExoPlayer.Builder(this@TextLockService).build().apply {
                repeatMode = 1
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ONE
                prepare()
            }
        }

        /**
         * Each getter forces its lazy value on first access, so the player is first built when a
         * layout is wired to it.
         */
        private val player get() = exoPlayer.value
        private val windowManager get() = winManager.value
        private val layoutParams get() = wmParams.value

        private fun onForgetPwdClick(view: View) {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            ToastUtils.showShort(CipherFacade.decode(""))
        }

        private fun updateTime() {
            // Returns when no window is shown; this also covers timer ticks that arrive after
            // hideOverlay.
            val textLockerView = overlayView ?: return
            val time = Date()
            // The formats are rebuilt on each call and use Locale.CHINA no matter what the device
            // locale is.
            val timeFormat = SimpleDateFormat(CipherFacade.decode(""), Locale.CHINA).format(time)
            val dateFormat = SimpleDateFormat(CipherFacade.decode(""), Locale.CHINA).format(time)
            textLockerView.findViewById<TextView>(R.id.tvTime).text = timeFormat
            textLockerView.findViewById<TextView>(R.id.tvDate).text = dateFormat
        }

        /**
         * Cancels any earlier timer first, so repeated show() calls never stack tick tasks.
         */
        private fun startTimer() {
            timer?.cancel()
            timer = Timer()
            // Ticks run on the Timer's background thread, so runOnMain moves the view updates to
            // the main thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnMain {
                        updateTime()
                    }
                }
            }, 1000 * 10, 1000 * 10)
        }

        private fun isRunning(): Boolean {
            return state == 1
        }

        /**
         * hideOverlay does not cancel the timer; only release does.
         */
        fun release() {
            timer?.cancel()
            hideOverlay()
        }

        /**
         * 播放锁屏视频的方法。
         * 加载缓存的视频并设置播放器，根据通知状态调整音量。
         * @param context 用于获取上下文和文件路径。
         */

        fun playVideo(context: Context) {
            // With no cached bean the window still shows, just without video.
            val cachedBean = TextLockManager.getCachedBean()
            if (cachedBean == null) return  // 如果缓存的壁纸信息为空，则直接返回
            val wallpaperFilePath = WallPaperModuleHelper.getWallpaperFilePath(context, cachedBean)
            val videoFile = File(wallpaperFilePath)
            // A missing file is skipped silently, and the player keeps whatever item it had.
            if (videoFile.exists()) {
                val mediaItem = MediaItem.fromUri(Uri.fromFile(videoFile))
                player.setMediaItem(mediaItem)
                // Sound plays only when TextLockManager.isNotified() is true; otherwise the player
                // stays muted, as at creation.
                player.volume = if (TextLockManager.isNotified()) 1f else 0f
                player.play()
            }
        }

        fun isIdle(): Boolean {
            return state == 0
        }

        fun hideOverlay() {
            // Prevents removeView on a window that was never added or is already removed.
            if (state == 0) {
                return
            }
            // Pausing keeps the media item; the next show() sets it again through playVideo.
            player.pause()
            overlayView?.visibility = View.GONE
            overlayView?.apply {
                windowManager.removeView(this)
            }
            overlayView = null
            state = 0
        }

        fun show() {
            try {
                if (isRunning()) {
                    // 已经显示  不需要其它任何操作
                    return
                }
                // Set before inflation; hideOverlay relies on 1 to know there is a window to
                // remove.
                state = 1
                // 初始化布局
                val layoutView = getTextLockViewLayout(this@TextLockService)
                overlayView = layoutView
                // 启动定时器，定期更新时间
                startTimer()
                // 将布局添加到窗口
                windowManager.addView(layoutView, layoutParams)
                // Tracked only once addView has returned without throwing.
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                // 播放视频
                playVideo(this@TextLockService)
            } catch (e: Exception) {
            }

        }

        /**
         * 初始化锁屏界面布局。
         * 加载布局并设置组件（如 TextureView），绑定点击事件。
         * @param context 上下文，用于访问资源。
         * @return ViewGroup 即初始化后的布局。
         */

        fun getTextLockViewLayout(context: Context): ViewGroup {
            // Inflated with a null root, so the window size and type come from layoutParams passed
            // to addView.
            val layoutView =
                LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, null)
                    ?: throw NullPointerException(CipherFacade.decode(""))
            layoutView as ViewGroup
            val textLockView = layoutView.findViewById<TextLockerView>(R.id.textLockView)
            textLockView.setMode(LockViewMode.UNLOCK)
            textLockView.setLockViewStateChangeListener { lockViewState ->
                when (lockViewState) {
                    // The check time is recorded before the window is removed.
                    LockViewState.FINISH_UNLOCK -> {
                        EventTracker.trackEvent(
                            CipherFacade.decode(""),
                            EventTracker.buildProperties(
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode("")
                            )
                        )
                        TextLockManager.recordCheckTime()
                        hideOverlay()
                    }

                    // The hint label turns gray and gets new text, while the window stays up for
                    // another attempt.
                    LockViewState.ERROR_UNLOCK -> {
                        EventTracker.trackEvent(
                            CipherFacade.decode(""),
                            EventTracker.buildProperties(
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode("")
                            )
                        )
                        layoutView.findViewById<TextView>(R.id.tvHintInfo)
                            .setTextColor(
                                Color.GRAY
                            )
                        layoutView.findViewById<TextView>(R.id.tvHintInfo).text =
                            CipherFacade.decode("")
                    }

                    else -> {}
                }
            }
            // Forgetting the password only logs an event and shows a toast; the window stays.
            layoutView.findViewById<TextView>(R.id.tvForgetPwd).setOnClickListener { v ->
                onForgetPwdClick(v)
            }

            layoutView.findViewById<TextLockSecretProtectionView>(R.id.pwdProtectView)
                .setSecretProtectionListener(
                    object :
                        TextLockSecretProtectionView.SecretProtectionListener {
                        // Passing secret protection removes the window just as a normal unlock
                        // does, but without recordCheckTime.
                        override fun onSuccess() {
                            this@TextLockBinder.hideOverlay()
                        }

                        // Closing hides only the protection panel; the lock window remains.
                        override fun onClose() {
                            layoutView.findViewById<TextLockSecretProtectionView>(
                                R.id.pwdProtectView
                            ).setVisibility(View.GONE)
                        }
                    }
                )

            val textureView = layoutView.findViewById<TextureView>(R.id.player)
            // Each show() inflates a new layout, so the one shared player is pointed at that
            // layout's TextureView every time.
            player.setVideoTextureView(textureView)
            return layoutView
        }

    }

}
