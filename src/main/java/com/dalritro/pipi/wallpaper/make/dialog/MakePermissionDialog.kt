/*
 * Shows a centered popup asking for a permission needed to make wallpapers. Its reject variant
 * replaces the detail text with decrypted text and colors part of it black. Both buttons dismiss
 * the popup first and then notify the optional callback. With a null callback they only dismiss.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_make_permission.view.*
import unnamed.CipherFacade

/**
 * 制作权限申请提示
 */
class MakePermissionDialog(
    val activity: Activity,
    val dialogType: PermissionDialogType,
    val callback: DialogCallback?
) :
    BaseCenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        // Other dialog types keep the detail text from the layout.
        if (dialogType == PermissionDialogType.reject) {
            val detailsText = CipherFacade.decrypt("")
            val spannableStringBuilder = SpannableStringBuilder(detailsText)
            val span = ForegroundColorSpan(Color.BLACK)
            // Start 2 and end 5 color characters 2, 3 and 4. The text must be at least 5
            // characters long, or setSpan throws IndexOutOfBoundsException.
            spannableStringBuilder.setSpan(
                span,
                2,
                5,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            makePermissionDetails.text = spannableStringBuilder
        }
        makePermissionSure.setOnClickListener {
            // Dismisses before calling back, so the popup is gone when onConfirm runs.
            dismiss()
            callback?.onConfirm()
        }

        makePermissionClose.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_make_permission
    }

    /**
     * close is called for the close button and onConfirm for the confirm button.
     */
    interface DialogCallback {
        // 点击关闭
        fun close()

        // 点击确认
        fun onConfirm()
    }
}
