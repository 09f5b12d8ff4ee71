/*
 * A bound service whose binder owns one full-screen overlay ImageView. showWindow creates and adds
 * the view on first use and reuses it after that. hideWindow removes it, and onDestroy calls
 * hideWindow. decorView is the shared state: it becomes non-null only after a successful addView
 * and returns to null on hide, which is what isShowing reports.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import unnamed.DecorateManager

/**
 * Draws the decoration: the wallpaper saved in DecorateManager, as a see-through, untouchable
 * window over the screen (its opacity is DecorateManager's brightness). DecorateManager binds it
 * and shows or hides the window as the foreground app changes.
 */
class DecorateService : Service() {

    inner class DecorateBinder : Binder() {

        fun isShowing(): Boolean = decorView != null

        fun showWindow() {
            // With no cached wallpaper, nothing happens and any existing window is left as it is.
            val bean = DecorateManager.getCachedWallpaper() ?: return
            val view = decorView ?: ImageView(applicationContext).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                try {
                    windowManager.addView(this, layoutParams())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // This returns from showWindow, not just from the apply block. A failed
                    // addView, for example without overlay permission, leaves decorView null and
                    // loads no image.
                    return
                }
                decorView = this
            }
            view.alpha = DecorateManager.getBrightness()
            view.visibility = View.VISIBLE
            // wallpaperImg is used unless it is empty, in which case previewImage is used, or
            // nothing when that is null. When no image is found, Glide is not called and the view
            // keeps its previous image.
            val image = bean.wallpaperImg.ifEmpty { bean.previewImage.orEmpty() }
            if (image.isNotEmpty()) {
                Glide.with(applicationContext).load(image).into(view)
            }
        }

        fun hideWindow() {
            val view = decorView ?: return
            // Cleared before removeView, so the state reads as hidden even if removal throws, and
            // a later showWindow builds a new view.
            decorView = null
            try {
                windowManager.removeView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val binder = DecorateBinder()
    private var decorView: ImageView? = null

    private val windowManager: WindowManager
        get() = getSystemService(WINDOW_SERVICE) as WindowManager

    private fun layoutParams() = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        gravity = Gravity.CENTER
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.RGBA_8888
        // The window is neither touchable nor focusable, so touches and keys pass through to the
        // apps underneath. From Android O onward, such an overlay must use
        // TYPE_APPLICATION_OVERLAY.
        flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        // Removes the overlay first, so the window is not left attached to the window manager
        // after the service is gone.
        binder.hideWindow()
        super.onDestroy()
    }
}
