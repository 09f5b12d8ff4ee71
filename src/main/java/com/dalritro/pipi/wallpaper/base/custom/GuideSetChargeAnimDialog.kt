/*
 * Shows a full-screen guide popup for the charging animation and reports to an optional listener
 * how it closed. A tap anywhere dismisses it. A tap on the ivCharge image records an event, sets
 * closeState to 1, calls onConfirm and then dismisses. onShow records a display event. onDismiss
 * records a separate event only when the user did not confirm, and then passes closeState to
 * onDismiss.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.CipherFacade
import unnamed.EventTracker

class GuideSetChargeAnimDialog(var mContext: Context,var callback: ChargeAnimListener?=null) :BaseFullScreenPopupView(mContext){

    /**
     * Nothing in this class resets closeState to 0, so if the same instance is shown again after a
     * confirm, it still reports 1.
     */
    var closeState = 0//0：默认情况下关闭弹窗 1：点击确认按钮

    override fun onCreate() {
        super.onCreate()

        contentView.setOnClickListener {
            dismiss()
        }

        val ivCharge = contentView.findViewById<ImageView>(R.id.ivCharge)

        ivCharge.setOnClickListener {
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                CipherFacade.decrypt(""), CipherFacade.decrypt("")))
            // closeState is set before dismiss() so that onDismiss skips the plain-close event and
            // reports 1 to the listener.
            closeState = 1
            callback?.onConfirm()
            dismiss()
        }


    }

    override fun onShow() {
        super.onShow()

        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""),
            CipherFacade.decrypt(""), CipherFacade.decrypt("")))

    }

    override fun onDismiss() {
        super.onDismiss()
        if (closeState!=1){
            EventTracker.trackEvent(CipherFacade.decrypt(""),EventTracker.buildProperties(CipherFacade.decrypt(""),CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),CipherFacade.decrypt("")))
        }

        callback?.onDismiss(closeState)
    }



    override fun getImplLayoutId(): Int {
        return R.layout.guide_set_charge_anim
    }

    /**
     * onConfirm fires only on the image tap, while onDismiss fires on every dismissal with 0 or 1.
     */
    interface ChargeAnimListener{
        fun onDismiss(closeState: Int)

        fun onConfirm()
    }

}
