/*
 * Shows a full-screen charging animation in a system overlay window and removes it again, driven
 * through the binder that bound clients receive. Clients call show() and dismiss() on that binder.
 * The state and chargeView fields record whether a window is attached, so repeated show() calls
 * add nothing until dismiss() resets them. The view comes from ChargeManager according to the
 * chosen animation type, and the current battery level is passed to ChargeManager on each show.
 * Creating the service also starts MyForegroundService, and destroying it dismisses any window
 * still shown through the last binder handed out.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.BatteryManager
import android.os.Build
import android.os.Binder
import android.os.IBinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import unnamed.CipherFacade
import unnamed.EventTracker

class ChargeAnimServices : Service() {

    inner class ChargeBinder : Binder() {
        /**
         * Fetched lazily from the application context, so the lookup happens only the first time a
         * window is added or removed.
         */
        private val winManager: WindowManager by lazy {
            application.getSystemService(WindowManager::class.java) as WindowManager
        }

        /**
         * TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before it, because the
         * overlay window type depends on the platform level. FLAG_NOT_FOCUSABLE is absent, so the
         * view can take focus and receive the back key.
         */
        private val wmParams: WindowManager.LayoutParams by lazy {
            WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.CENTER
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                format = PixelFormat.RGBA_8888
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
        }

        // 0 = nothing shown, 1 = animation window is shown
        private var state = 0
        /**
         * The view currently attached to winManager. It is non-null only while state is 1, and
         * dismiss() uses it to know what to remove.
         */
        private var chargeView: ViewGroup? = null

        fun isIdle(): Boolean {
            return state == 0
        }

        fun getService(): ChargeAnimServices {
            return this@ChargeAnimServices
        }

        private fun isAnimating(): Boolean {
            return state == 1
        }

        /**
         * An event is tracked on every call, even when a window is already shown. State is set to
         * 1 before the view is built, so a second call returns early. Any exception is printed and
         * swallowed, and state then stays at 1 until dismiss().
         */
        fun show() {
            try {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""))
                )
                if (isAnimating()) {
                    return
                }
                state = 1
                // Only VIDEO and LOTTIE attach a window. For any other type nothing is added, but
                // state remains 1 until dismiss().
                when (val animValue = ChargeManager.getAnimType()) {
                    ChargeAnimType.VIDEO, ChargeAnimType.LOTTIE -> {
                        chargeView =
                            ChargeManager.createAnimView(applicationContext, animValue)
                        winManager.addView(chargeView, wmParams)
                        // Focus is requested so the view gets key events. Back on ACTION_UP
                        // dismisses and returns true; every other key returns false and passes on.
                        chargeView?.apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                            setOnKeyListener { view, keyCode, keyEvent ->
                                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                                    dismiss()
                                    return@setOnKeyListener true
                                }
                                return@setOnKeyListener false
                            }
                        }
                        // Lottie views also close on a tap. Video views close only on back or an
                        // external dismiss() call.
                        if (animValue == ChargeAnimType.LOTTIE) {
                            chargeView?.setOnClickListener { dismiss() }
                        }
                    }
                }
                val batteryManager =
                    applicationContext.getSystemService(BatteryManager::class.java) as? BatteryManager
                // battery capacity in percent, 50 when the battery service is unavailable
                val currentPower = batteryManager?.getIntProperty(4) ?: 50

                // The level reaches ChargeManager even when no view was attached.
                ChargeManager.onBatteryLevel(currentPower)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Can run repeatedly, because removeView is called only when a view is attached.
         * Afterwards chargeView and state are reset, so a later show() builds a fresh window.
         */
        fun dismiss() {
            chargeView?.visibility = View.GONE
            if (chargeView != null) {
                winManager.removeView(chargeView)
            }
            chargeView = null
            state = 0
        }

        fun destroy() {
            dismiss()
        }
    }

    /**
     * Each onBind replaces this with a new binder, so onDestroy dismisses only through the most
     * recent one. It stays null if the service was never bound.
     */
    var binder: ChargeBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        binder = ChargeBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any overlay still attached so the window does not remain after the service is
        // gone.
        binder?.destroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
