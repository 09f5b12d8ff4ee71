/*
 * Shows short-lived windows on top of other apps and keeps a per-day usage counter. The two public
 * show methods request the draw-over-apps permission on API 23 and above, then inflate a layout,
 * add it to the WindowManager and remove it later. The audio message is removed after a fixed 3000
 * ms delay on the main looper, and the special effect is removed when its Lottie animation ends.
 * Effect compositions load asynchronously through LottieLoader and start playing in onLoaded, with
 * the image folder built from the effect's folderName. The counter lives in AppPrefs under
 * USAGE_COUNT_KEY and falls back to zero once its stored timestamp is no longer today.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.DesktopAudioAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

object DesktopWidgetOverlay {
    /**
     * Preference key holding the count and the time it was written, stored together as one string.
     */
    @JvmField
    val USAGE_COUNT_KEY = CipherFacade.keyedTransform("")

    // ==================== 公开API ====================

    /**
     * 获取默认的特殊效果列表
     */
    fun getDefaultEffects(): List<SpecialEffects> {
        // Returns a new read-only three-element list in this fixed order on each call.
        return listOf(SpecialEffects.Buddha, SpecialEffects.Knock_Woodenfish, SpecialEffects.Purse)
    }

    /**
     * 根据资源名称查找自定义头像枚举
     */
    fun findCustomAvatar(name: String): CustomAvatarEnum? {
        // Scans every constant and returns the first whose resName matches, or null when none
        // does.
        return CustomAvatarEnum.values().find { it.resName == name }
    }

    /**
     * 根据资源名称查找桌面音频头像枚举
     */
    fun findDesktopAudioAvatar(name: String): DesktopAudioAvatarEnum? {
        return DesktopAudioAvatarEnum.values().find { it.resName == name }
    }

    /**
     * 设置头像图片（自定义或资源）
     */
    fun setAvatarImage(imageView: ImageView, avatar: DesktopAudioAvatarBean) {
        // A non-empty filePath takes priority over resName. An unknown resName leaves the current
        // image unchanged, and only when both fields are empty is the drawable cleared.
        if (avatar.filePath.length > 0) {
            ImagePathLoader.setImageFromPath(avatar.filePath, imageView)
        } else if (avatar.resName.length > 0) {
            val avatarEnum = findDesktopAudioAvatar(avatar.resName)
            if (avatarEnum != null) {
                imageView.setImageResource(avatarEnum.resId)
            }
        } else {
            imageView.setImageDrawable(null)
        }
    }

    /**
     * 获取今日使用次数
     */
    fun getTodayUsageCount(): Int {
        // The stored string must split into at least two parts: the first is parsed as the count
        // and the second as epoch millis. The method returns 0 if there are too few parts, if
        // either part fails to parse, or if the time is not today. For example, a count of 4 saved
        // this morning reads back as 4, and the same entry read tomorrow reads back as 0.
        val result = AppPrefs.prefs.getString(USAGE_COUNT_KEY)
        val arr = result.split(CipherFacade.keyedTransform(""))
        if (arr.size >= 2) {
            val count = ParseUtils.parseInt(arr[0])
            val time = ParseUtils.parseLong(arr[1])

            if (time != null && TimeUtils.isToday(time)) {
                if (count != null) {
                    return count
                }
            }
        }
        return 0
    }

    /**
     * 增加今日使用次数并返回
     */
    fun incrementTodayUsageCount(): Int {
        // Builds on the day-aware read, so an entry from yesterday becomes 1 rather than its old
        // count plus one. The timestamp is refreshed to now on every increment.
        val count = getTodayUsageCount() + 1
        AppPrefs.prefs.put(USAGE_COUNT_KEY, "$count-${System.currentTimeMillis()}")
        return count
    }

    // ==================== 显示效果 ====================

    /**
     * 显示音频消息（需要权限检查）
     */
    fun showAudioMessageWithPermission(context: Context, setting: EditConfig.DesktopAudioSetting) {
        // On API 23 and above, the overlay window is added only from onGranted. On older versions
        // it is added directly, with no runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    addAudioMessageView(context, setting)
                }

                // A denial only shows a toast, and no window is created.
                override fun onDenied() {
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                }
            })
        } else {
            addAudioMessageView(context, setting)
        }
    }

    /**
     * 显示特殊效果（需要权限检查）
     */
    fun showSpecialEffectWithPermission(context: Context, effectName: String) {
        // Uses the same permission flow as the audio message, but leads to the full-screen effect
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    addSpecialEffectView(context, effectName)
                }

                override fun onDenied() {
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                }
            })
        } else {
            addSpecialEffectView(context, effectName)
        }
    }

    /**
     * 在指定View上播放特殊效果
     */
    fun playSpecialEffectOnView(context: Context, view: View, effectName: String) {
        // An unknown effect name returns before the view is touched. The view is shown first and
        // hidden again by the end listener below.
        val effect = SpecialEffects.values().find { it.effectName == effectName } ?: return
        view.visibility = View.VISIBLE

        val animationView = view.findViewById<LottieAnimationView>(R.id.animationView)
        // The load is asynchronous, so the view can be visible but empty until the composition
        // arrives and playback starts.
        LottieLoader.load(context, CipherFacade.keyedTransform("") + effect.folderName + CipherFacade.keyedTransform("")).onLoaded {
            playEffectAnimation(animationView, effect, it)
        }
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}

            // Only a normal end hides the host view; a cancel leaves it visible.
            override fun onAnimationEnd(animation: Animator?) {
                view.visibility = View.GONE
            }
        })
    }

    // ==================== 内部实现 ====================

    /**
     * 添加音频消息悬浮窗
     */
    private fun addAudioMessageView(context: Context, setting: EditConfig.DesktopAudioSetting) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val layoutParams = WindowManager.LayoutParams().apply {
            // App overlays must use TYPE_APPLICATION_OVERLAY from API 26; TYPE_PHONE serves older
            // versions.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key and outside touch events reach the apps
            // underneath. The layout flags allow placement over screen decorations.
            // SHOW_WHEN_LOCKED and TURN_SCREEN_ON let the window appear on the lock screen.
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            windowAnimations = android.R.style.Animation_Translucent
            format = PixelFormat.RGBA_8888
            // The banner spans the full screen width. With START|TOP gravity, x and y are absolute
            // offsets from the top-left corner, and y and the height come from dimension
            // resources.
            width = ScreenUtils.getScreenWidth()
            height = getResourceDimensionPixels(context, R.dimen.desktop_audio_message_height)
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = getResourceDimensionPixels(context, R.dimen.desktop_audio_message_margin_top)
        }

        // The view is inflated without a parent because the WindowManager attaches it using
        // layoutParams.
        val overlayView = LayoutInflater.from(context).inflate(R.layout.layout_widget_desktop_audio_message, null)

        val ivAvatar = overlayView.findViewById<ImageView>(R.id.ivAvatar)
        val tvComponentText = overlayView.findViewById<TextView>(R.id.tvComponentText)
        val tvMessageText = overlayView.findViewById<TextView>(R.id.tvMessageText)

        setAvatarImage(ivAvatar, setting.avatar)
        tvComponentText.text = setting.componentText
        tvMessageText.text = setting.messageText

        windowManager.addView(overlayView, layoutParams)

        // This delayed call is the only removal of the banner, and it runs on the main thread 3000
        // ms after the add.
        Handler(Looper.getMainLooper()).postDelayed({
            removeOverlayView(windowManager, overlayView)
        }, 3000)
    }

    /**
     * 添加特殊效果悬浮窗
     */
    private fun addSpecialEffectView(context: Context, effectName: String) {
        // The effect is resolved before any window work, so an unknown name creates no window.
        val effect = SpecialEffects.values().find { it.effectName == effectName } ?: return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val layoutParams = WindowManager.LayoutParams().apply {
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            format = PixelFormat.RGBA_8888
            width = ScreenUtils.getScreenWidth()
            // The effect window covers the whole screen.
            height = ScreenUtils.getScreenHeight()
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = 0
        }

        val overlayView = LayoutInflater.from(context).inflate(R.layout.layout_widget_special_effects, null)
        val animationView = overlayView.findViewById<LottieAnimationView>(R.id.animationView)

        // Playback starts only after the composition loads. If it never loads, onAnimationEnd
        // never fires and this window stays attached.
        LottieLoader.load(context, CipherFacade.keyedTransform("") + effect.folderName + CipherFacade.keyedTransform("")).onLoaded {
            playSpecialEffectAnimation(animationView, effect, it)
        }

        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}

            // The view is hidden first and then detached, so the end of playback is what releases
            // the full-screen window.
            override fun onAnimationEnd(animation: Animator?) {
                overlayView.visibility = View.GONE
                windowManager.removeView(overlayView)
            }
        })

        // The window is added right after the listener is registered, while the composition may
        // still be loading.
        windowManager.addView(overlayView, layoutParams)
    }

    /**
     * 播放效果动画（用于Lottie回调）
     */
    private fun playEffectAnimation(animationView: LottieAnimationView, effect: SpecialEffects, composition: LottieComposition) {
        // The image folder is set before the composition so image layers resolve from this
        // effect's folder. Progress is reset to 0 so that a replay starts from the first frame.
        animationView.apply {
            imageAssetsFolder = CipherFacade.keyedTransform("") + effect.folderName + CipherFacade.keyedTransform("") // 设置图片文件夹路径
            setComposition(composition)
            progress = 0f
            playAnimation()
        }
    }

    /**
     * 播放特殊效果动画（用于Lottie回调）
     */
    private fun playSpecialEffectAnimation(animationView: LottieAnimationView, effect: SpecialEffects, composition: LottieComposition) {
        // Same steps as playEffectAnimation, used for the effect shown in its own overlay window.
        animationView.apply {
            imageAssetsFolder = CipherFacade.keyedTransform("") + effect.folderName + CipherFacade.keyedTransform("") // 设置图片文件夹路径
            setComposition(composition)
            progress = 0f
            playAnimation()
        }
    }

    /**
     * 移除悬浮窗
     */
    private fun removeOverlayView(windowManager: WindowManager, view: View) {
        // WindowManager.removeView fails if the view is no longer attached, so this is meant to be
        // called only once per added view.
        windowManager.removeView(view)
    }
}
