/*
 * A full-screen popup that shows a permission hint message, with a companion that tracks at most
 * one such hint at a time. Showing a new hint dismisses the tracked one first, and the new dialog
 * is then remembered weakly so it can be dismissed later.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import unnamed.DialogBuilder
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import java.lang.ref.WeakReference

class PermissionHintDialog(
    var mContext: Context,
    var info: String
) : BaseFullScreenPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMessage).text = info
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_warning_dialog
    }

    companion object {
        /**
         * Held weakly so that the companion never keeps a dialog or its Context alive.
         */
        private var currentInstance: WeakReference<PermissionHintDialog>? = null
        fun dismissCurrent() {
            currentInstance?.get()?.dismiss()
            currentInstance = null
        }


        fun dismissDialog() = dismissCurrent()

        /**
         * Renamed because this function and the extension below would otherwise compile to the
         * same JVM signature.
         */
        @JvmName("showHint")
        fun show(context: Context, info: String) = context.show(info)

        fun Context.show(info:String){
            dismissCurrent()
            val dialog= PermissionHintDialog(this,info)
            DialogBuilder(this)
                .setStyle(0)
                .setPopupAnimation(PopupAnimation.NoAnimation)
                .setCustomView(dialog)
                .show()
            currentInstance=WeakReference<PermissionHintDialog>(dialog)
        }
    }
}
