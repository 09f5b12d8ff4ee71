/*
 * Shows a centered VIP-trial popup: a pulsing button labelled with the current commodity code
 * opens the VIP page, and a close icon dismisses. The popup listens on EventBus from attach until
 * dismissal. A SceneHolder event sets closeState to 1 and dismisses it, and onDismiss hands
 * closeState to closeCall, so the caller learns whether the popup closed by itself or was closed
 * by the user.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager

import kotlinx.android.synthetic.main.dialog_on_trial_vip.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.SceneHolder
import unnamed.VipRouter

class OnTrialVipDialog(var mContext: Context, var closeCall:(closeState: Int) -> Unit) : BaseCenterPopupView(mContext) {

    /**
     * Stays 0 for a user close and becomes 1 only in the SceneHolder subscriber, and closeCall
     * reads it once in onDismiss.
     */
    var closeState = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_on_trial_vip

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun bindContent() {
        super.bindContent()
        clOnTrialVip.startPulse()
        val commodityCode = PayManager.commodityCode
        // TextUtils.isEmpty is true for both null and "", so either case shows the decrypted
        // fallback label.
        tvOnTrialVip.text = if (TextUtils.isEmpty(commodityCode)) CipherFacade.decrypt("") else commodityCode
        imgClose.setOnClickListener {
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            ))
            dismiss()
        }

        // Tapping the button opens the VIP page without dismissing; the popup stays up until
        // closed or until a SceneHolder event arrives.
        clOnTrialVip.setOnClickListener {
            EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            ))
            VipRouter.navigateToVip(mContext, EventHelper().apply { fromPage = CipherFacade.decrypt("") })
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(
            CipherFacade.decrypt(""),
            CipherFacade.decrypt(""),
            CipherFacade.decrypt("")
        ))
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering before closeCall stops further events from reaching a popup that is
        // already gone.
        EventBus.getDefault().unregister(this)
        closeCall(closeState)
    }

    override fun onAttached() {
        super.onAttached()
        // Because the subscriber is sticky, a SceneHolder event posted before this registration is
        // delivered on register and dismisses the popup at once.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: SceneHolder) {
        // Set before dismiss because onDismiss passes this value to closeCall.
        closeState = 1
        dismiss()
    }
}
