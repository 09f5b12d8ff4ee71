/*
 * Bottom popup that shows whether the app can draw overlays and whether its accessibility service
 * is on, and gives a button for each to open the matching grant screen. On creation it records one
 * event that describes the combined permission state. It then observes the host activity's
 * lifecycle so that each ON_START repaints both buttons. This also covers the return from a
 * settings screen. Every tap and status report goes through trackEvent, which attaches the entry,
 * order and state values passed to the constructor.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.graphics.Color
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import kotlinx.android.synthetic.main.dialog_desktop_island_repair.view.*
import unnamed.AppForegroundTracker
import unnamed.DecorateManager
import unnamed.EventTracker
import unnamed.CipherFacade

/**
 *  description :权限检测&修复 Dialog
 */
class DesktopIslandRepairDialog(
    var mContext: AppCompatActivity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = ""
) :
    BaseBottomPopupView(mContext) {
    /**
     * Each handler records the tap first and then checks the permission again. If the permission
     * is already granted, the tap only produces the event.
     */
    override fun bindClickListeners() {
        tvFloat.setOnClickListener {
            trackEvent(CipherFacade.decode(""))
            if (!hasOverlayPermission()) {
                // The tracker is marked before the app leaves for a system screen; the result is
                // not handled here.
                AppForegroundTracker.markAdRequested()
                // Granting needs no action in this callback, because the lifecycle observer
                // refreshes the button when the activity starts again.
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(CipherFacade.decode(""))
                    }
                })
            }
        }
        tvAccessible.setOnClickListener {
            trackEvent(CipherFacade.decode(""))
            if (!DecorateManager.isAccessibilityEnabled(mContext)) {
                AppForegroundTracker.markAdRequested()
                DecorateManager.openAccessibilitySettings(mContext)
            }
        }
    }

    /**
     * When this observer is added to a lifecycle that has already started, it is brought up to the
     * current state. ON_START therefore fires at once, which sets the first button styles. It
     * fires again each time the activity returns to the foreground.
     */
    private val observer: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            updateAccessibleState()
            updateFloatState()
        }
    }

    /**
     * Fills the shared property builder's slots with this dialog's constructor values, a fixed 0
     * and empty strings. Only the name, value and extra vary from call to call.
     */
    private fun trackEvent(
        eventName: String,
        eventValue: String = CipherFacade.decode(""),
        eventExtra: String = "",
    ) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventName,
                eventValue,
                eventExtra,
                objectState,
                0,
                activityEnter,
                "",
                "",
                orderId,
            )
        )
    }

    /**
     * 更新悬浮窗权限状态
     */
    private fun updateFloatState(): Boolean {
        // If granted, the button gets a grey outline, grey text and isClickable false. Otherwise
        // it gets the teal background, white text and isClickable true.
        if (hasOverlayPermission()) {
            tvFloat.setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            tvFloat.setTextColor(Color.GRAY)
            tvFloat.text = CipherFacade.decode("")
            tvFloat.isClickable = false
            return true
        } else {
            tvFloat.setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            tvFloat.setTextColor(Color.WHITE)
            tvFloat.text = CipherFacade.decode("")
            tvFloat.isClickable = true
            return false
        }
    }

    /**
     * 更新无障碍权限状态
     */
    private fun updateAccessibleState(): Boolean {
        // Follows the same pattern as updateFloatState but uses black and blue text colours. It
        // reads the popup's own context rather than mContext.
        if (DecorateManager.isAccessibilityEnabled(context)) {
            tvAccessible.setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            tvAccessible.setTextColor(Color.BLACK)
            tvAccessible.text = CipherFacade.decode("")
            tvAccessible.isClickable = false
            return true
        } else {
            tvAccessible.setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            tvAccessible.setTextColor(Color.BLUE)
            tvAccessible.text = CipherFacade.decode("")
            tvAccessible.isClickable = true
            return false
        }
    }

    /**
     * 悬浮窗权限检查
     */
    private fun hasOverlayPermission(): Boolean {
        // Below API 23 (M), overlay drawing is granted at install, so it counts as granted without
        // asking PermissionUtils.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
    }


    /**
     * The four branches cover each combination of the two permissions: both, overlay only,
     * accessibility only, and neither. Exactly one event is sent.
     */
    private fun reportStatus() {
        val accessEnable = DecorateManager.isAccessibilityEnabled(mContext)
        val overEnable = hasOverlayPermission()
        if (accessEnable && overEnable) {
            trackEvent("", CipherFacade.decode(""), CipherFacade.decode(""));
        } else if (overEnable) {
            trackEvent("", CipherFacade.decode(""), CipherFacade.decode(""));
        } else if (accessEnable) {
            trackEvent("", CipherFacade.decode(""), CipherFacade.decode(""));
        } else {
            trackEvent("", CipherFacade.decode(""), CipherFacade.decode(""));
        }
    }

    override fun onCreate() {
        // The status is reported before the observer is added, so the event reflects the state at
        // the moment the popup opens.
        reportStatus()
        (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        bindClickListeners()
    }

    /**
     * Removing the observer stops the activity's lifecycle from calling the dialog's view-updating
     * methods after the dialog is gone.
     */
    override fun onDestroy() {
        (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_desktop_island_repair
    }
}
