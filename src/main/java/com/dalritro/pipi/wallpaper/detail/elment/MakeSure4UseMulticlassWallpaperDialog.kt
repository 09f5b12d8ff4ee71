/*
 * Shows a centered confirmation popup before a multiclass wallpaper is used. The companion show
 * builds it with back-press and outside-touch dismissal turned off, so only the buttons close it.
 * The close icon and cancel both run closeCallBack, and apply runs useCallback; each button then
 * dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.DialogBuilder

class MakeSure4UseMulticlassWallpaperDialog(
    var activity: Activity,
    var closeCallBack: () -> Unit,
    var useCallback: () -> Unit
) : BaseCenterPopupView(activity) {

    companion object {
        fun show(
            activity: Activity,
            closeCallBack: () -> Unit,
            useCallback: () -> Unit
        ) {
            // With back press and outside touch disabled, every way out of the popup goes through
            // a button that reports a choice to the caller.
            DialogBuilder.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    MakeSure4UseMulticlassWallpaperDialog(activity, closeCallBack, useCallback)
                )
                .show()


        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose)
            .setOnClickListener {
                // The callback runs before dismiss, so the caller reacts while the popup is still
                // on screen.
                closeCallBack()
                dismiss()
            }
        findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener {
                closeCallBack()
                dismiss()
            }
        findViewById<TextView>(R.id.tvApply)
            .setOnClickListener {
                useCallback()
                dismiss()
            }
    }

    override fun getMaxWidth(): Int {
        // For example, on a 1080px-wide screen at 3x density, 48dp is 144px, which gives a maximum
        // width of 936px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_use_multiclass_wallpaper
    }
}
