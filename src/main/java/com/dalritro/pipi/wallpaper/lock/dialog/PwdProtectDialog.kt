/*
 * Shows a full-screen popup around pwdProtectView and listens for its events. Closing the view
 * only dismisses the popup, while success first reports 1 to setCallback and then dismisses.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import kotlinx.android.synthetic.main.dialog_pwd_protect.view.*

class PwdProtectDialog(mContext: Context, var setCallback: (protect: Int) -> Unit) : BaseFullScreenPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        bindProtectListener()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pwd_protect
    }

    // Touches outside are ignored, so the popup ends only through the view's close or success
    // events.
    override fun isDismissOnTouchOutside(): Boolean {
        return false
    }

    private fun bindProtectListener() {
        pwdProtectView.setSecretProtectionListener(object :
            TextLockSecretProtectionView.SecretProtectionListener {
            override fun onClose() {
                dismiss()
            }

            override fun onSuccess() {
                // The callback runs before dismiss, so the caller gets the result while the popup
                // is still attached.
                setCallback.invoke(1)
                dismiss()
            }
        })
    }

}
