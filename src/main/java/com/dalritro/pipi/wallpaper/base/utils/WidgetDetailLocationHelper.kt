/*
 * Runs a location lookup gated by a permission. requestLocation shows a hint dialog, asks
 * PermissionUtils for the permission, and on grant fetches a LocationBean through LocationFetcher,
 * passing it to onSuccess or passing the code 400 to onFailure. When a rationale is needed, a
 * dialog can send the user to system settings. The callbacks are then parked in fields, and the
 * lifecycle observer re-runs requestLocation on the next resume that finds the permission granted.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.AreaLocationRationaleDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.LocationFetcher
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.PermissionSettings
import unnamed.ResultCallback

class WidgetDetailLocationHelper(private val context: Context) {

    /**
     * Set only after the user is sent to settings from the rationale dialog; it stays set across
     * resumes until the permission is found granted.
     */
    private var awaitingPermission = false

    private var successCallback: Consumer<LocationBean>? = null

    private var failureCallback: Consumer<Int>? = null

    /**
     * Once true, requestLocation returns at once and calls neither callback, so no request started
     * after a success ever calls back.
     */
    private var locationObtained = false

    init {
        // The resume retry needs a lifecycle, so with any other Context the settings path never
        // resumes the request and the parked callbacks stay unused.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleObserver {
                // Retries the pending request once the permission has been granted
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(owner: LifecycleOwner) {
                    if (awaitingPermission && PermissionUtils.isGranted(CipherFacade.decode(""))) {
                        awaitingPermission = false
                        // The flag is already cleared here, so missing callbacks end the retry for
                        // good.
                        val success = successCallback ?: return
                        val failure = failureCallback ?: return
                        requestLocation(success, failure)
                        successCallback = null
                        failureCallback = null
                    }
                }
            })
        }
    }

    private fun showRationale(onSuccess: Consumer<LocationBean>, onFailure: Consumer<Int>, activity: UtilsTransActivity, request: PermissionUtils.OnRationaleListener.ShouldRequest) {
        PermissionHintDialog.dismissDialog()
        DialogBuilder.Builder(activity)
                .setCancelable(false)
                .withContent(AreaLocationRationaleDialog(context, object : ResultCallback<Int> {
                    override fun call(result: Int) {
                        handleResult(result)
                    }

                    fun handleResult(result: Int) {
                        // Both branches first answer the pending rationale with again(false)
                        // before acting on the dialog's result.
                        request.again(false)
                        // A result of 1 opens settings and parks both callbacks for the resume
                        // observer; any other result reports 400 at once.
                        if (result == 1) {
                            PermissionSettings.open(context, 200)
                            awaitingPermission = true
                            successCallback = onSuccess
                            failureCallback = onFailure
                        } else {
                            onFailure.accept(400)
                        }
                    }
                }))
                .show()
    }

    fun requestLocation(onSuccess: Consumer<LocationBean>, onFailure: Consumer<Int>) {
        if (locationObtained) return
        // The hint dialog is dismissed on grant, on denial and before the rationale dialog
        // appears.
        PermissionHintDialog.show(context, CipherFacade.decode(""))
        PermissionUtils.permission(CipherFacade.decode(""))
                .rationale { activity, request -> showRationale(onSuccess, onFailure, activity, request) }
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        PermissionHintDialog.dismissDialog()
                        LocationFetcher(context).requestLocation { result ->
                            onLocationResult(onSuccess, onFailure, result)
                        }
                    }

                    override fun onDenied() {
                        PermissionHintDialog.dismissDialog()
                        reportFailure()
                    }

                    private fun reportFailure() {
                        onFailure.accept(400)
                    }
                })
                .request()
    }

    /**
     * A failed Result and a null value both come out of getOrNull as null and report 400; only a
     * non-null location marks the helper as done.
     */
    private fun onLocationResult(onSuccess: Consumer<LocationBean>, onFailure: Consumer<Int>, result: kotlin.Result<LocationBean>) {
        val location = result.getOrNull()
        if (location == null) {
            onFailure.accept(400)
        } else {
            locationObtained = true
            onSuccess.accept(location)
        }
    }
}
