/*
 * Walks the user through three permissions (drawing overlays, lock-screen display and background
 * pop-up) and records the grants in ChargeManager's settings. Overlay permission is requested
 * directly with a callback. The other two open the app's details settings, and pendingPermission
 * remembers which one was chosen so that onStart, on return, shows CheckPermissionDialog for that
 * type. refreshPermissionState swaps a row's button for a tick and stores the lock and pop flags;
 * initView replays it to restore the screen. On destroy, if all three are granted, ChargeManager's
 * listener is notified, and the listener is cleared in every case.
 */
package com.dalritro.pipi.wallpaper.charge

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.CheckPermissionDialog
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker

class PermissionForChargeActivity : BaseActivity() {

    // permission sent to the settings page: -1 none, 1 lock screen display, 2 background pop-up
    var pendingPermission = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_for_charge
    }

    override fun initListener() {
        super.initListener()

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvOpenFloatPermission).setOnClickListener {
            // Reset so that returning from the overlay screen opens no check dialog. Below API 23
            // the click does nothing, since overlays need no runtime grant there.
            pendingPermission = -1
            if (Build.VERSION.SDK_INT >= 23) {
                // Called before each trip to a system screen, in all three click handlers.
                AppForegroundTracker.markAdRequested()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        EventTracker.trackEvent(
                            CipherFacade.decode(""),
                            EventTracker.buildProperties(
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                                CipherFacade.decode(""),
                            )
                        )
                        // Type 0 only changes the views. No overlay flag is stored, because the
                        // grant is read from PermissionUtils whenever it is needed.
                        refreshPermissionState(0)
                    }

                    override fun onDenied() {
                        // A denial only shows a toast, and the button stays so the user can try
                        // again.
                        ToastUtils.showShort(CipherFacade.decode(""))
                    }
                })
            }
        }
        findViewById<TextView>(R.id.tvOpenLockShow).setOnClickListener {
            // The settings page gives no result, so the type is kept and checked in onStart when
            // the user comes back.
            pendingPermission = 1
            AppForegroundTracker.markAdRequested()
            PermissionUtils.launchAppDetailsSettings()
        }
        findViewById<TextView>(R.id.tvOpenPop).setOnClickListener {
            pendingPermission = 2
            AppForegroundTracker.markAdRequested()
            PermissionUtils.launchAppDetailsSettings()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener fires only when the overlay, pop-up and lock grants all hold; below API 23
        // it never fires here. It is cleared afterwards either way, so it is not kept past this
        // screen.
        if (Build.VERSION.SDK_INT >= 23) {
            val setting = ChargeManager.getSettings()
            if (PermissionUtils.isGrantedDrawOverlays() && setting.isPopGranted() && setting.isLockGranted()) {
                ChargeManager.getListener()?.onEvent()
            }
        }
        ChargeManager.setListener(null)
    }

    override fun initData() {
        super.initData()
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""))
        )
    }

    override fun onStart() {
        super.onStart()
        // -1 means no settings trip is pending, as on the first start or after the overlay flow.
        if (pendingPermission == -1) {
            return
        }
        // The dialog receives the pending type, 1 or 2, and reports back a type and a result. Only
        // result 1 marks the row as granted, and any other result leaves the button in place.
        DialogBuilder.Builder(this)
            .setContent(
                CheckPermissionDialog(
                    this, pendingPermission
                ).withCallBack(object : CheckPermissionDialog.PermissionCallBack {
                    override fun onResult(type: Int, result: Int) {
                        if (result == 1) {
                            when (type) {
                                1 -> {
                                    EventTracker.trackEvent(
                                        CipherFacade.decode(""),
                                        EventTracker.buildProperties(
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                        )
                                    )
                                }

                                2 -> {
                                    EventTracker.trackEvent(
                                        CipherFacade.decode(""),
                                        EventTracker.buildProperties(
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                            CipherFacade.decode(""),
                                        )
                                    )
                                }
                            }
                            // Runs after the event for type 1 or 2, so the tick and saved flag
                            // follow the user's confirmation.
                            refreshPermissionState(type)
                        }
                    }
                })
            )
            .show()
        // Cleared right after the dialog is shown, so a later onStart without a new settings trip
        // shows no second dialog.
        pendingPermission = -1
    }

    // 0 = overlay, 1 = lock screen display, 2 = background pop-up
    fun refreshPermissionState(type: Int) {
        // The whole settings object is read, changed and saved. For type 0, or any unknown type,
        // it is saved unchanged.
        val settings = ChargeManager.getSettings()
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tvOpenFloatPermission).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenFloatOk).visibility = View.VISIBLE
            }

            1 -> {
                findViewById<TextView>(R.id.tvOpenLockShow).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenLockOk).visibility = View.VISIBLE
                settings.setLockGranted(true)
            }

            2 -> {
                findViewById<TextView>(R.id.tvOpenPop).visibility = View.GONE
                findViewById<ImageView>(R.id.imgOpenPopOk).visibility = View.VISIBLE
                settings.setPopGranted(true)
            }
        }
        ChargeManager.saveSettings(settings)
    }

    override fun initView() {
        super.initView()
        val settings = ChargeManager.getSettings()
        // Below API 23 the overlay row counts as granted. The lock and pop rows rely only on the
        // flags stored after a confirmed dialog, so each refreshPermissionState call here re-saves
        // the settings unchanged.
        if (Build.VERSION.SDK_INT < 23 || PermissionUtils.isGrantedDrawOverlays()) {
            refreshPermissionState(0)
        }
        if (settings.isLockGranted()) {
            refreshPermissionState(1)
        }
        if (settings.isPopGranted()) {
            refreshPermissionState(2)
        }
    }
}
