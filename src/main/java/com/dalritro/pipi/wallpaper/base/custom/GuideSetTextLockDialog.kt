/*
 * Shows a full-screen text-lock guide popup and tells an optional listener whether the user
 * confirmed. A tap on the ivCharge image sets closeState to 1 and calls onConfirm before
 * dismissing. Any other tap only dismisses. Every dismissal passes closeState to onDismiss.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView

class GuideSetTextLockDialog(var mContext: Context, var callback: TextLockListener? = null) :
    BaseFullScreenPopupView(mContext) {

    //0：默认情况下关闭弹窗 1：点击确认按钮
    var closeState = 0


    override fun onCreate() {
        super.onCreate()

        contentView.setOnClickListener {
            dismiss()
        }

        val ivCharge = contentView.findViewById<ImageView>(R.id.ivCharge)

        ivCharge.setOnClickListener {
            // closeState is set before dismiss() so that the later onDismiss call reports 1 rather
            // than 0.
            closeState = 1
            callback?.onConfirm()
            dismiss()
        }

    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()

        callback?.onDismiss(closeState)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_set_text_lock
    }

    interface TextLockListener {
        fun onDismiss(closeState: Int)

        fun onConfirm()
    }

}
