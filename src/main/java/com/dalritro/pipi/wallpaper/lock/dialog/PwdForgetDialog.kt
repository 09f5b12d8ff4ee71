/*
 * Full-screen popup wrapping a TextLockSecretProtectionView. A successful secret-protection answer
 * reports 1 through setCallback and closes the dialog, while the view's close action just closes
 * it without a callback.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView
import kotlinx.android.synthetic.main.dialog_pwd_forget.view.*

class PwdForgetDialog(mContext: Context, var setCallback:(result:Int) -> Unit) : BaseFullScreenPopupView(mContext){


    // Called from onCreate, after the inflated layout provides pwdProtectView.
    private fun bindProtectionListener() {
        pwdProtectView.setSecretProtectionListener(object : TextLockSecretProtectionView.SecretProtectionListener{

            override fun onSuccess() {
                setCallback(1)
                dismiss()
            }

            override fun onClose() {
                dismiss()
            }

        })
    }

    override fun onCreate() {
        super.onCreate()
        bindProtectionListener()
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_pwd_forget


    // Touches outside the content do not close this dialog.
    override fun isDismissOnTouchOutside(): Boolean = false
}
