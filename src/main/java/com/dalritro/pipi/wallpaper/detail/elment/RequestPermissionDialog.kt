/*
 * Shows a centered popup with a cancel button and a settings button. Cancel only dismisses.
 * Settings builds an intent that targets a settings screen for this app's package, starts it from
 * the stored context and then dismisses. The intent is shaped differently depending on the
 * platform API level.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.ResultCallback4

class RequestPermissionDialog(myContext: Context) : BaseCenterPopupView(myContext) {

    var myContext: Context = myContext

    var dialogCallBack: ResultCallback4<String>? = null

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            onCancelClick(this, it)
        }
        contentView.findViewById<TextView>(R.id.tvRight).setOnClickListener {
            onSettingsClick(this, it)
        }
    }

    /**
     * 设置回调
     */
    fun withDialogCallBack(callBack: ResultCallback4<String>?): RequestPermissionDialog {
        this.dialogCallBack = callBack
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_request_permission
    }

    private fun onCancelClick(view: RequestPermissionDialog, it: View) {
        view.dismiss()
    }

    private fun onSettingsClick(view: RequestPermissionDialog, it: View) {
        var intent = Intent()
        // NEW_TASK lets startActivity work when myContext is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // On API 9 and above, the intent carries an action plus a package Uri built from a scheme
        // and this app's package name. At or below 8, it names an explicit component and passes
        // the package name as an extra instead.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction(CipherFacade.keyedTransform(""))
            intent.setData(
                Uri.fromParts(
                    CipherFacade.keyedTransform(""),
                    view.myContext.getPackageName(),
                    null
                )
            )
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(CipherFacade.keyedTransform(""))
            intent.setClassName(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
            intent.putExtra(CipherFacade.keyedTransform(""), view.myContext.getPackageName())
        }
        // Launches the intent before dismissing, so the settings screen opens while the popup
        // closes.
        view.myContext.startActivity(intent)
        view.dismiss()
    }
}
