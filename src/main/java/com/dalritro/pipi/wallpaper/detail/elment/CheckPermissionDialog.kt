/*
 * Shows a centered permission prompt whose hint text is built from decrypted pieces around a
 * fragment chosen by style, then reports the user's answer through an optional callback. Both
 * answer buttons pass style and a choice code to the callback before dismissing, while the close
 * icon dismisses without reporting anything.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_check_permission_dialog.view.*
import unnamed.CipherFacade

class CheckPermissionDialog(var activity: Activity, var style: Int = 0) : BaseCenterPopupView(activity) {

    interface PermissionCallBack {
        // choice is 0 for "not opened" and 1 for "opened"
        fun onResult(style: Int, choice: Int)
    }

    override fun getMaxWidth(): Int {
        // Caps the popup width at the screen width minus 64 dp, which leaves a 32 dp margin on
        // each side.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    var callBack: PermissionCallBack? = null

    /**
     * Returns the dialog itself so the call can be chained, and the callback is only read when a
     * button is clicked.
     */
    fun withCallBack(callBack: PermissionCallBack?): CheckPermissionDialog {
        this.callBack = callBack
        return this
    }

    override fun onCreate() {
        super.onCreate()
        // Any style other than 1 or 2 adds an empty middle fragment.
        val text = when (style) {
            1 -> CipherFacade.decrypt("")
            2 -> CipherFacade.decrypt("")
            else -> ""
        }
        val formatStr = CipherFacade.decrypt("") + text + CipherFacade.decrypt("")
        tvHintInfo.text = formatStr
        contentView.imgClose.setOnClickListener { view -> onCloseClick(view) }
        tvNoOpened.setOnClickListener { view -> onNotOpenedClick(view) }
        tvOpened.setOnClickListener { view -> onOpenedClick(view) }
    }

    private fun onNotOpenedClick(view: View) {
        callBack?.onResult(style, 0)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOpenedClick(view: View) {
        callBack?.onResult(style, 1)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_check_permission_dialog
    }
}
