/*
 * Shows a bottom popup with two rows, one for the draw-over-other-apps permission and one for the
 * accessibility service, each styled by its grant state and opening the matching request when
 * tapped while missing. onCreate attaches a lifecycle observer to the host activity, and on each
 * ON_RESUME, such as returning from a settings screen, both rows are refreshed and, once both are
 * granted, callBack(200) runs and the dialog dismisses. onDestroy detaches that observer, and
 * clicks, dismissal and destruction each log an EventTracker event.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import kotlinx.android.synthetic.main.dialog_permission_for_text_lock.view.*
import unnamed.DecorateManager
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * callBack receives 200 when both permissions are granted, and no other path in this dialog calls
 * it.
 */
class Permission4TextLockDialog(
    var mContext: Activity,
    var callBack: (result: Int) -> Unit
) : BaseBottomPopupView(mContext) {

    // Re-checks the permissions whenever the host activity comes back to the foreground
    private val observer: Lazy<LifecycleObserver> = lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                checkAllPermissionsAndDismiss()
            }
        }
    }

    /**
     * 获取生命周期监听者
     */
    fun getObserver(): LifecycleObserver {
        // The lazy holder hands out one instance, so removeObserver in onDestroy drops the same
        // object that onCreate added.
        return observer.value as LifecycleObserver
    }

    /**
     * Not used inside this dialog. It repeats the two checks the refresh methods make without
     * touching the views. Below API 23 the overlay permission counts as granted because it has no
     * runtime grant there.
     */
    fun isAllPermissionGranted(): Boolean {
        // 检查悬浮窗权限
        val floatPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || 
                PermissionUtils.isGrantedDrawOverlays()
        
        // 检查无障碍权限
        val accessibilityGranted = DecorateManager.isAccessibilityEnabled(mContext)
        
        return floatPermissionGranted && accessibilityGranted
    }

    /**
     * Restyles the overlay row from the current grant state and returns that state, which
     * checkAllPermissionsAndDismiss and onDestroy rely on.
     */
    private fun refreshFloatPermissionView():Boolean{
        // 检查悬浮窗权限
        val floatPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.isGrantedDrawOverlays()
        // Granted rows get the grey bbbbbb outline and gray text. Missing ones get the theme
        // outline and the bg_common_button color.
        if (floatPermissionGranted){
            tvFloatPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            tvFloatPermission.text = CipherFacade.decode("")
            tvFloatPermission.setTextColor(Color.GRAY)
        }else{
            tvFloatPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            tvFloatPermission.text = CipherFacade.decode("")
            tvFloatPermission.setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
        }
        return floatPermissionGranted
    }

    private fun refreshAdPermissionView():Boolean{
        // 检查无障碍权限
        val accessibilityGranted = DecorateManager.isAccessibilityEnabled(mContext)
        // Same styling as the overlay row, except that granted text here turns white rather than
        // gray.
        if (accessibilityGranted){
            tvAdPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            tvAdPermission.text = CipherFacade.decode("")
            tvAdPermission.setTextColor(Color.WHITE)
        }else{
            tvAdPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            tvAdPermission.text = CipherFacade.decode("")
            tvAdPermission.setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
        }
        return accessibilityGranted
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_for_text_lock

    override fun onCreate() {
        super.onCreate()

        (mContext as? AppCompatActivity)?.apply {
            lifecycle.addObserver(getObserver())
        }

        // 初始化权限状态
        refreshAdPermissionView()
        refreshFloatPermissionView()

        // 设置点击事件
        tvFloatPermission.setOnClickListener { view ->
            // 点击开启悬浮窗权限
            val floatPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    PermissionUtils.isGrantedDrawOverlays()
            // Tapping a row whose permission is already granted does nothing.
            if (!floatPermissionGranted) {
                // 启动权限请求
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                AppForegroundTracker.markAdRequested()

                VoiceHintHelper.playHint(mContext, VoiceHintHelper.SceneType.FLOAT)
                // onGranted is empty because the row is restyled when the host resumes and the
                // observer runs checkAllPermissionsAndDismiss.
                PermissionUtils.requestDrawOverlays(object :
                    PermissionUtils.SimpleCallback {
                    override fun onGranted() {

                    }

                    override fun onDenied() {
                        ToastUtils.showShort(CipherFacade.decode(""))
                    }
                })

            }

        }
        tvAdPermission.setOnClickListener { view ->
            // 点击开启无障碍权限
            if (!DecorateManager.isAccessibilityEnabled(mContext)) {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode("")
                    )
                )
                AppForegroundTracker.markAdRequested()
                VoiceHintHelper.playHint(mContext, VoiceHintHelper.SceneType.ACCESSIBILITY)
                // The outcome is not returned here and is seen only through the ON_RESUME recheck.
                DecorateManager.openAccessibilitySettings(mContext)
            }
        }
        // 设置关闭按钮点击事件
        imgClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Both refresh calls run before the test, so both rows are restyled even when the first is
     * false. Example: overlay granted and accessibility off gives false and true, so there is no
     * callback and the dialog stays open.
     */
    private fun checkAllPermissionsAndDismiss() {
        // 刷新所有权限状态
        val isAdGranted = refreshAdPermissionView()
        val isFloatGranted = refreshFloatPermissionView()
        
        // 所有权限都开启后，回调并关闭dialog
        if (isAdGranted && isFloatGranted) {
            // The callback runs before dismissal starts.
            callBack(200)
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
    }

    /**
     * Re-reads both states and picks one of four labels: both, accessibility only, overlay only,
     * or neither. That label is sent as the fifth event property.
     */
    override fun onDestroy() {
        super.onDestroy()
        val isAdGranted = refreshAdPermissionView()
        val isFloatGranted = refreshFloatPermissionView()
        val singleValue = if (isAdGranted&&isFloatGranted){
            CipherFacade.decode("")
        }else if (isAdGranted){
            CipherFacade.decode("")
        }else if (isFloatGranted){
            CipherFacade.decode("")
        }else{
            CipherFacade.decode("")
        }
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                singleValue
            )
        )
        (mContext as? AppCompatActivity)?.apply {
            // Detaching here stops later resumes of the host from calling into this destroyed
            // dialog.
            lifecycle.removeObserver(getObserver())
        }
    }

}
