package com.dalritro.pipi.wallpaper.assorted.decorate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.decorate.Course4DecorateAct

import kotlinx.android.synthetic.main.dialog_permission_for_decorate_view.view.*

import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.DecorateManager

class PermissionForDecorateViewDialog(
    var mContext: Activity,
    val listener: () -> Unit
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_for_decorate_view
    }

    override fun onCreate() {
        setClickListeners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        updateAccessibleView()
        updateFloatView()
    }

    private fun setClickListeners() {
        tvFloat.setOnClickListener {
            if (!hasOverlayPermission()) {
                AppForegroundTracker.markAdRequested()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {}

                    override fun onDenied() {
                        ToastUtils.showShort(CipherFacade.decrypt(""))
                    }
                })
            } else {
                if (AssortedDecorate.canDecorate(mContext)) {
                    dismiss()
                }
            }
        }

        tvAccessible.setOnClickListener {
            with(DecorateManager) {
                if (!isAccessibilityEnabled(mContext)) {
                    AppForegroundTracker.markAdRequested()
                    openAccessibilitySettings(mContext)
                } else if (AssortedDecorate.canDecorate(mContext)) {
                    dismiss()
                }
            }
        }

        tvCourse.setOnClickListener {
            mContext.startActivity(
                Intent(
                    mContext,
                    Course4DecorateAct::class.java
                )
            )
        }

        close.setOnClickListener {
            dismiss()
        }
    }
    /**
     * 1：悬浮窗权限
     *
     * @return 是否已授予悬浮窗权限
     */
    private fun updateFloatView(): Boolean {
        return if (hasOverlayPermission()) {
            clFloat
                .setBackgroundResource(R.drawable.bg_white_c16)
            img31
                .setImageResource(R.mipmap.ic_permission_decorate_float_black)

            tv31.setTextColor(Color.BLACK)
            tv32.setTextColor(Color.BLACK)
            tv32.text = CipherFacade.decrypt("")

            tvFloat
                .setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            tvFloat.text = ""

            tvFloat.isClickable = false

            true
        } else {
            clFloat
                .setBackgroundResource(R.drawable.bg_5687ff_c16)
            img31
                .setImageResource(R.mipmap.ic_permission_decorate_float)

            tv31.setTextColor(Color.BLACK)
            tv32.setTextColor(Color.BLACK)
            tv32.text = SpanUtils.with(tv32)
                .append(CipherFacade.decrypt(""))
                .append(resources.getString(R.string.app_name))
                .setForegroundColor(Color.RED)
                .append(CipherFacade.decrypt(""))
                .create()

            tvFloat
                .setBackgroundResource(R.drawable.bg_white_c16)
            tvFloat.text = CipherFacade.decrypt("")

            tvFloat.isClickable = true

            false
        }
    }

    /**
     * 2：无障碍权限
     *
     * @return 是否已开启无障碍服务
     */
    private fun updateAccessibleView(): Boolean {
        return if (DecorateManager.isAccessibilityEnabled(context)) {

            clAccessible
                .setBackgroundResource(R.drawable.bg_white_c16)
            img21
                .setImageResource(R.mipmap.ic_permission_decorate_accessible_black
                )

            tv21.setTextColor(Color.BLACK)
            tv22.setTextColor(Color.BLACK)
            tv22.text = CipherFacade.decrypt("")

            tvAccessible
                .setBackgroundResource(R.mipmap.ic_permission_decorate_grant)
            tvAccessible.text = ""

            tvAccessible.isClickable = false

            true
        } else {
            clAccessible
                .setBackgroundResource(R.drawable.bg_5687ff_c16)
            img21
                .setImageResource(R.mipmap.ic_permission_decorate_accessible)

            tv21.setTextColor(Color.BLACK)
            tv22.setTextColor(Color.BLACK)
            tv22.text = SpanUtils.with(
                tv22)
                .append(CipherFacade.decrypt(""))
                .append("" + resources.getString(R.string.app_name) + "")
                .setForegroundColor(Color.RED)
                .append(CipherFacade.decrypt(""))
                .create()

            tvAccessible.setBackgroundResource(R.drawable.bg_white_c16)
            tvAccessible.text = CipherFacade.decrypt("")

            tvAccessible.isClickable = true
            false
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (AssortedDecorate.canDecorate(mContext)) {
            listener.invoke()
        }
    }

    private fun hasOverlayPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) PermissionUtils.isGrantedDrawOverlays() else true
    }
}
