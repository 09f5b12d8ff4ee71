/*
 * Runs the camera and read/write permission flows. Each flow first checks whether the permission
 * is already granted, then reads a denial count that SPUtils persists. Once that count reaches
 * requestLimit, the flow skips straight to a dialog that leads to the app settings screen.
 * Otherwise it may show an explanation dialog first, then keeps a hint dialog up during the system
 * request and updates the count on denial. The two counters and the single weakly held hint dialog
 * are the state shared between calls.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.Keep

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene

import java.lang.ref.WeakReference

import unnamed.CipherFacade
import unnamed.DialogBuilder

/**
 * 权限申请流程
 * 1. SP存储权限拒绝次数
 * 2. disclosure dialog
 * 3. 请求控制, 拒绝次数达到上限直接弹请求dialog
 */
object PermissionHelper {

    /**
     * SPUtils key for the read/write denial count; rwRequestCount reads it and
     * incrementRwRequestCount writes it.
     */
    @JvmField
    val rwCountKey = CipherFacade.cipher("")
    /**
     * SPUtils key for the camera denial count, used the same way by cameraRequestCount and
     * incrementCameraRequestCount.
     */
    @JvmField
    val cameraCountKey = CipherFacade.cipher("")

    /**
     * Read again from SPUtils on every access, so it reflects the latest increment; it is 0 when
     * nothing has been stored yet.
     */
    val rwRequestCount
        get() = SPUtils.getInstance().getInt(rwCountKey, 0)

    /**
     * Same lookup as rwRequestCount, but for the camera counter.
     */
    val cameraRequestCount
        get() = SPUtils.getInstance().getInt(cameraCountKey, 0)


    /**
     * Codes passed through openAppSettings to startActivityForResult so the settings return can be
     * told apart; the two values differ.
     */
    object RequestCodes {
        var rwRequestCode = 0x00010001
        var cameraRequestCode = 0x00010002
    }

    /**
     * 请求控制, 请求数量达到requestLimit弹设置dialog
     * 若之前有请求拒绝, 直接弹设置dialog
     */
    private const val requestLimit = 1


    /**
     * params 属于一种入参,存储数据
     */
    @Keep
    data class Params(val scene: FunctionScene, var fromPage: PageTag)


    /**
     * Outcome reported to callers. If the user cancels the settings dialog, neither method is
     * called.
     */
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * 相机权限申请
     * pre dialog权限申请前补充解释
     * hint dialog权限申请中
     * request dialog权限申请次数达到上限//如果之前有拒绝过的历史 后续都弹
     * @param callback Callback for permission result
     */

    fun requestPermission4Camera(mActivity: Activity, params: Params, callback: PermissionCallback) {
        //校验权限是否已经有了
        if (PermissionUtils.isGranted(CipherFacade.cipher(""))) {
            // An existing grant ends the flow at once: no dialog is shown and the count is left
            // unchanged.
            callback.onGranted()
            return
        }

        // 拒绝次数达到上限, 直接弹请求dialog
        if (cameraRequestCount >= requestLimit) {
            // With requestLimit 1, any earlier recorded denial lands here, so the system prompt is
            // not shown again and only the settings route is offered.
            showRequestDialog(
                mActivity,
                title = CipherFacade.cipher(""),
                content = CipherFacade.cipher(""),
                RequestCodes.cameraRequestCode,
                callback,
            )
        } else {
            // The block runs whenever the pre dialog invokes its callback, and it ignores the
            // Boolean it receives; with app style disabled it runs immediately.
            doBefore2RequestPermission(
                mActivity,
                title = CipherFacade.cipher(""),
                message = CipherFacade.cipher(""),
            ) {
                // The hint goes up before the system prompt, and both result branches below
                // dismiss it.
                showHintDialog(
                    mActivity,
                    message = CipherFacade.cipher(""),
                )
                // The system request fires only after the pre dialog step, so the explanation
                // always comes before the prompt.
                PermissionUtils.permission(CipherFacade.cipher(""))
                    .callback(
                        object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                dismissHintDialog()
                                callback.onGranted()
                            }

                            override fun onDenied() {
                                dismissHintDialog()
                                //记录请求相机权限拒绝次数
                                incrementCameraRequestCount()
                                // This path is reached only when the stored count was below 1, so
                                // after the increment it reads 1 and callback.onDenied runs; the
                                // settings dialog appears on the next call through the check
                                // above.
                                when (cameraRequestCount) {
                                    // 第一次拒绝, 返回回调直接结束
                                    0, 1 -> {
                                        callback.onDenied()
                                    }
                                    // 其他
                                    else -> {
                                        showRequestDialog(
                                            mActivity,
                                            title = CipherFacade.cipher(""),
                                            content = CipherFacade.cipher(""),
                                            RequestCodes.cameraRequestCode,
                                            callback,
                                        )
                                    }
                                }
                            }
                        },
                    ).request()
            }
        }


    }

    /**
     * 读写权限申请
     * pre request dialog权限申请前补充解释
     * hint dialog权限申请中
     * request dialog权限申请次数达到上限//如果之前有拒绝过的历史 后续都弹
     * @param callback Callback for permission result
     */
    fun requestRwPermission(activity: Activity, callback: PermissionCallback) = requestPermission4RW(activity, callback)

    /**
     * Both permissions are checked and requested together; requestRwPermission simply forwards
     * here.
     */
    fun requestPermission4RW(
        mActivity: Activity,
        callback: PermissionCallback,
    ) {
        //校验权限是否已经有了
        if (PermissionUtils.isGranted(CipherFacade.cipher(""), CipherFacade.cipher(""))) {
            callback.onGranted()
            return
        }

        // 拒绝次数达到上限, 直接弹请求dialog
        if (rwRequestCount >= requestLimit) {
            showRequestDialog(
                mActivity,
                title = CipherFacade.cipher(""),
                content = CipherFacade.cipher(""),
                requestCode = RequestCodes.rwRequestCode,
                callback = callback
            )
        } else {
            doBefore2RequestPermission(
                mActivity,
                title = CipherFacade.cipher(""),
                message = CipherFacade.cipher(""),
            ) {
                showHintDialog(
                    mActivity,
                    message = CipherFacade.cipher(""),
                )
                PermissionUtils.permission(CipherFacade.cipher(""), CipherFacade.cipher(""))
                    .callback(
                        object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                dismissHintDialog()
                                callback.onGranted()
                            }

                            override fun onDenied() {
                                dismissHintDialog()
                                //记录请求读写权限拒绝次数
                                incrementRwRequestCount()
                                // Unlike the camera flow, a first denial goes 0 to 1 here, and 1 <
                                // requestLimit is false, so the settings dialog appears
                                // immediately instead of onDenied.
                                when {
                                    // 拒绝次数未达上限 不弹请求dialog
                                    rwRequestCount < requestLimit -> {
                                        callback.onDenied()
                                    }
                                    // 其他情况
                                    else -> {
                                        showRequestDialog(
                                            mActivity,
                                            title = CipherFacade.cipher(""),
                                            content = CipherFacade.cipher(""),
                                            RequestCodes.rwRequestCode,
                                            callback,
                                        )
                                    }
                                }
                            }
                        },
                    ).request()
            }
        }
    }

    /**
     * 创建pre request dialog 权限申请前补充解释
     */
    private fun doBefore2RequestPermission(
        activity: Activity,
        title:String,
        message: String,
        callback: (Boolean) -> Unit,
    ) {
        // 关闭时直接回调, 不阻断
        if (!AppManager.isAppStyleEnabled()) {
            // With app style disabled the explanation dialog is skipped and the request continues
            // synchronously with true.
            callback.invoke(true)
            return
        }
        // The callback is handed to the dialog, so the request step continues only when that
        // dialog invokes it.
        val dialog = DialogBuilder(activity)
            .asCustom(
                Before2RequestPermissionDialog(
                    mContext = activity,
                    title = title,
                    message = message,
                    callback = callback,
                ),
            )
        dialog.show()
    }

    /**
     * 创建hint dialog 权限申请中
     */
    private var hintDialogRef: WeakReference<PermissionHintDialog>? = null
    /**
     * At most one hint dialog is tracked: the old one is dismissed before the reference is
     * replaced.
     */
    private fun showHintDialog(
        context: Context,
        message: String,
    ) {
        hintDialogRef?.get()?.dismiss()
        val hintDialog = PermissionHintDialog(context, message)
        // A weak reference lets the dialog be collected; once it is gone, later dismiss calls do
        // nothing.
        hintDialogRef = WeakReference(hintDialog)
        DialogBuilder(context)
            .setMaxWidth(0)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(hintDialog)
            .show()
    }

    /**
     * Does nothing if no hint dialog was shown or it has already been collected.
     */
    private fun dismissHintDialog() {
        hintDialogRef?.get()?.dismiss()
    }

    /**
     * 权限申请次数达到上限//如果之前有拒绝过的历史 后续都弹
     */
    private fun showRequestDialog(
        activity: Activity,
        title: String,
        content: String,
        requestCode: Int,
        callback: PermissionCallback,
    ) {
        // The caller's callback is wrapped so that confirming opens settings with the matching
        // request code.
        RequestPermissionDialog.show(
            activity,
            title,
            content,
            PermissionHelperCallback(callback, activity, requestCode),
        )
    }

    /**
     * 跳转应用设置界面
     */
    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            // Builds a settings intent whose data URI carries this app's package name.
            val intent = Intent(CipherFacade.cipher(""))
            intent.data = Uri.fromParts(CipherFacade.cipher(""), activity.packageName, null)
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            // Any failure to start the screen is only printed; the caller's callback is not
            // notified.
            e.printStackTrace()
        }
    }

    /**
     * 增加请求读写权限拒绝次数
     */
    fun incrementRwRequestCount() {
        // Stored value plus one; with nothing stored yet this writes 1.
        val count = rwRequestCount + 1
        SPUtils.getInstance().put(rwCountKey, count)
    }

    /**
     * 增加请求相机权限拒绝次数
     */
    fun incrementCameraRequestCount() {
        // Same increment applied to the camera counter.
        val count = cameraRequestCount + 1
        SPUtils.getInstance().put(cameraCountKey, count)
    }

    /**
     * Adapts RequestPermissionDialog buttons to the caller's PermissionCallback and keeps the
     * activity and request code needed to open settings.
     */
    private class PermissionHelperCallback(
        private val onSafResultCallback: PermissionCallback,
        private val activity: Activity,
        private val requestCode: Int,
    ) : RequestPermissionDialog.PermissionCallback {

        /**
         * Cancelling leaves the caller without a result.
         */
        override fun onCancel() {
            //不做操作
        }

        /**
         * Confirmation starts the settings screen for a result using the stored code.
         */
        override fun onConfirm() {
            openAppSettings(activity, requestCode)
        }

        /**
         * Re-checks the permission on return from settings: if it is still missing, onDenied runs;
         * if it is granted, any hint dialog is dismissed before onGranted runs.
         */
        fun onActivityResult(requestCode: Int) {
            // 未设置权限, 返回走默认无权限流程
            if (!PermissionUtils.isGranted(CipherFacade.cipher(""))) {
                onSafResultCallback.onDenied()
            } else {
                //设置界面回来已经有权限
                dismissHintDialog()
                onSafResultCallback.onGranted()
            }
        }
    }
}
