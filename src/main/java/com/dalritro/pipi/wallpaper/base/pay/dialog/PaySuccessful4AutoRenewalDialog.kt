/*
 * Shows a centered popup after a successful auto-renewal purchase, and fills in a free-day message
 * when the goods grant free days. The confirm and close buttons each send a tracking event and
 * then dismiss. onDestroy then runs the callback, so the caller is notified on teardown however
 * the popup was closed. trackExposure adds an exposure event that carries the goods name.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_pay_successful_for_auto_renewal.view.*
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.CipherFacade

/**
 * 支付成功包年包月弹窗
 */
class PaySuccessful4AutoRenewalDialog(
    payArg: PayRequest,
    var callback: () -> Unit
) :
    BaseCenterPopupView(payArg.getContext()) {

    var payArg: PayRequest = payArg

    override fun onCreate() {
        super.onCreate()
        val freeDay = payArg.getGoodsInfo().freeDay
        // With freeDay at 0 or below, tvInfo keeps its text from the layout.
        if (freeDay > 0) {
            tvInfo.text =
                "${CipherFacade.keyedTransform("")}${freeDay}${CipherFacade.keyedTransform("")}"
        }

        // Confirm and close send events with the same argument shape and both end in dismiss,
        // which leaves the callback to onDestroy.
        tvSure.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }

        imgClose.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }
    }


    /**
     * 最大宽度
     */
    override fun getMaxWidth(): Int {
        // Lets the popup span the full screen width.
        return ScreenUtils.getScreenWidth()
    }

    /**
     * 布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_successful_for_auto_renewal
    }

    override fun trackExposure() {
        super.trackExposure()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                null,
                CipherFacade.keyedTransform(""),
                payArg.getGoodsInfo().showGoodsName ?: ""
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every dismissal path and takes no argument, so the caller cannot tell confirm
        // from close.
        callback()
    }
}
