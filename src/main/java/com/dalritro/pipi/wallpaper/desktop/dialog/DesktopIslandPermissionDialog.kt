/*
 * Shows a bottom popup that asks for two permissions: drawing over other apps (overlay) and an
 * enabled accessibility service. On creation it reports an event, registers a lifecycle observer
 * on the host activity and wires up the click handlers. Each time the activity starts again, for
 * example when the user comes back from a settings screen opened here, the observer redraws both
 * permission buttons from the live permission state. "Next" calls the caller's listener only when
 * both permissions are granted. Dismissing reports which permissions the user ended up with and
 * then unregisters the observer.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.DecorateManager
import unnamed.EventTracker

/**
 * 灵动岛权限前置弹窗
 *
 * 引导用户开启悬浮窗和无障碍权限。
 */
class DesktopIslandPermissionDialog(
    var mContext: AppCompatActivity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = "",
    val listener: () -> Unit
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.dialog_desktop_island_permission

    /**
     * A LifecycleRegistry moves a new observer up to the owner's current state, so if the activity
     * is already started, the ON_START refresh runs during addObserver.
     */
    override fun onCreate() {
        reportEvent("", CipherFacade.keyedTransform(""), "")
        (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        bindClickListeners()
    }

    /**
     * Uses ON_START because the user grants these permissions in system screens outside the app;
     * the activity restarts on return and the buttons then catch up.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            updateAccessibleButton()
            updateFloatButton()
        }
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClick(this, it) }
        findViewById<TextView>(R.id.tvFloat).setOnClickListener { onFloatClick(this, it) }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener { onAccessibleClick(this, it) }
        findViewById<TextView>(R.id.tvFloatGuide).setOnClickListener { onFloatGuideClick(this, it) }
        findViewById<TextView>(R.id.tvAccessibleGuide).setOnClickListener { onAccessibleGuideClick(this, it) }
        findViewById<TextView>(R.id.next).setOnClickListener { onNextClick(this, it) }
    }

    /**
     * Below API 23 (M), the overlay permission comes with installation, so the check
     * short-circuits to true without asking PermissionUtils.
     */
    private fun hasOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * The final permission report comes before the observer is removed, and the observer is
     * removed before super, so a dismissed dialog is never redrawn on a later activity start.
     */
    override fun onDismiss() {
        checkPermissions()
        (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        super.onDismiss()
    }

   /**
    * Reports exactly one of four outcomes: both granted, overlay only, accessibility only, or
    * neither. For example, overlay granted with accessibility off skips the first branch and
    * reports from the second.
    */
   private fun checkPermissions() {
        val hasA = DecorateManager.isAccessibilityEnabled(mContext)
        val hasF = hasOverlayPermission()
        if (hasA && hasF) {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        } else if (hasF) {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        } else if (hasA) {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        } else {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        }
    }

    /**
     * Every event shares one event name and two fixed properties. Only element, function and extra
     * change per call, and the constructor's objectState, activityEnter and orderId go with every
     * report.
     */
    private fun reportEvent(element: String, function: String = CipherFacade.keyedTransform(""), extra: String = "") {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                element,
                function,
                extra,
                objectState,
                activityEnter,
                orderId
            )
        )
    }

    /**
     * Returns the current accessibility state. When the service is enabled, the button turns grey
     * and is marked non-clickable; otherwise it gets the coloured background and becomes clickable
     * again. The observer ignores the result.
     */
    private fun updateAccessibleButton(): Boolean {
        return if (DecorateManager.isAccessibilityEnabled(context)) {
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.GRAY)
            findViewById<TextView>(R.id.tvAccessible).setText(CipherFacade.keyedTransform(""))
            findViewById<TextView>(R.id.tvAccessible).isClickable = false
            true
        } else {
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.tvAccessible).setText(CipherFacade.keyedTransform(""))
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
            false
        }
    }

    /**
     * Follows the same rule as the accessibility button for the overlay permission, but uses black
     * text when granted and blue text when not.
     */
    private fun updateFloatButton(): Boolean {
        return if (hasOverlayPermission()) {
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.BLACK)
            findViewById<TextView>(R.id.tvFloat).setText(CipherFacade.keyedTransform(""))
            findViewById<TextView>(R.id.tvFloat).isClickable = false
            true
        } else {
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.BLUE)
            findViewById<TextView>(R.id.tvFloat).setText(CipherFacade.keyedTransform(""))
            findViewById<TextView>(R.id.tvFloat).isClickable = true
            false
        }
    }

    /**
     * Each handler takes the dialog explicitly, so the listeners set up in bindClickListeners pass
     * this dialog in.
     */
    companion object {
        private fun onCloseClick(dialog: DesktopIslandPermissionDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Opens the system overlay request only if the permission is missing. A grant needs no
         * handling here, because the ON_START refresh redraws the button; a denial shows a toast.
         */
        private fun onFloatClick(dialog: DesktopIslandPermissionDialog, view: View) {
            dialog.reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), "")
            if (!dialog.hasOverlayPermission()) {
                AppForegroundTracker.markAdRequested()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {}
                    override fun onDenied() {
                        ToastUtils.showShort(CipherFacade.keyedTransform(""))
                    }
                })
            }
        }

        /**
         * The settings screen opened here has no result callback, so a newly enabled service shows
         * up only through the observer's ON_START refresh.
         */
        private fun onAccessibleClick(dialog: DesktopIslandPermissionDialog, view: View) {
            dialog.reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), "")
            if (!DecorateManager.isAccessibilityEnabled(dialog.mContext)) {
                AppForegroundTracker.markAdRequested()
                DecorateManager.openAccessibilitySettings(dialog.mContext)
            }
        }

        /**
         * Shows the guide for the overlay permission, using the popup's own context rather than
         * mContext.
         */
        private fun onFloatGuideClick(dialog: DesktopIslandPermissionDialog, view: View) {
            CourseDialogHelper.showFloat(dialog.context)
        }

        private fun onAccessibleGuideClick(dialog: DesktopIslandPermissionDialog, view: View) {
            CourseDialogHelper.showAccessible(dialog.context)
        }

        /**
         * Both checks are made again at click time instead of trusting the button state. The
         * listener runs before dismiss, and dismiss then triggers onDismiss, which reports the
         * granted-both outcome.
         */
        private fun onNextClick(dialog: DesktopIslandPermissionDialog, view: View) {
            dialog.reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), "")
            if (DecorateManager.isAccessibilityEnabled(dialog.mContext) && dialog.hasOverlayPermission()) {
                dialog.listener.invoke()
                dialog.dismiss()
            } else {
                ToastUtils.showShort(CipherFacade.keyedTransform(""))
            }
        }
    }
}
