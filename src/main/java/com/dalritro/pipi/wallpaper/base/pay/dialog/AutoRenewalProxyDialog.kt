/*
 * A bottom sheet that shows the auto-payment agreement page in a web view and reports the user's
 * choice through the callback. onCreate loads the agreement and wires the close and agree buttons.
 * onShow logs a product exposure and a tracking event. Each button first sends a tracking event
 * built from the request's event helper and goods name, then invokes the callback and dismisses
 * the sheet.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.SmartWebView
import unnamed.AnalyticsLogger
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.ResultCallback

/**
 * The popup is built on the activity carried by the request, so payArg must hold a usable activity
 * when this dialog is constructed.
 */
class AutoRenewalProxyDialog(
    private val payArg: PayRequest,
    private val callback: ResultCallback<Int>
) : BottomPopupView(payArg.activity) {
    override fun onCreate() {
        super.onCreate()
        // initViews runs after super.onCreate so the layout from getImplLayoutId is already
        // inflated and findViewById can resolve its views.
        initViews()
    }

    override fun getImplLayoutId() = R.layout.dialog_auto_renewal_proxy

    private fun initViews() {
        findViewById<SmartWebView<*>>(R.id.webView).loadUrl(
            AppManager.getAutoPayAgreementUrl()
        )
        // The callback receives 0 when the dialog is closed and 1 when the user agrees
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // A missing event helper or goods name falls back to an empty string, so the event is
            // still sent.
            EventTracker.track(
                payArg.eventHelper?.eventName ?: "",
                EventTracker.buildParams(
                    payArg.eventHelper?.activityType ?: "",
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    payArg.goods.showGoodsName ?: "")
            )
            // The callback fires before dismiss, so the caller gets the result while the sheet is
            // still attached.
            callback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.btnAgree).setOnClickListener {
            EventTracker.track(
                payArg.eventHelper?.eventName ?: "",
                EventTracker.buildParams(
                    payArg.eventHelper?.activityType ?: "",
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    payArg.goods.showGoodsName ?: "")
            )
            callback.call(1)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // This logging sits in onShow rather than onCreate, so it happens each time the popup is
        // shown.
        AnalyticsLogger.logProductExpose(
            AppConfig2.getAppContext(),
            payArg.goods.showGoodsId,
            CipherFacade.convert(""),
            CipherFacade.convert("")
        )
        EventTracker.track(
            payArg.eventHelper?.eventName ?: "",
            EventTracker.buildParams(
                payArg.eventHelper?.activityType ?: "",
                CipherFacade.convert(""),
                CipherFacade.convert(""),
                payArg.goods.showGoodsName ?: "")
        )
    }
}
