/*
 * Handles the server reply to an order check after payment. A passing status shows a success
 * dialog and clears PayManager's shared payment state. A failed request or a failed status reports
 * onFailure(0).
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.PayRequest
import unnamed.ResultCallback2
import unnamed.CipherFacade

/**
 * 检测支付结果
 */
class CheckOrder4AliCallback(
    private val productBean: VipProductBean,
    /** 支付请求 */
    private val payRequestRef: Ref.ObjectRef<PayRequest?>,
    /** 通用的回调，检测失败时回调onFailure */
    private val resultCallback: ResultCallback2<Int, Int>?
) : ApiCallbacks.JsonCallback {

    override fun onFailure(responseMsg: JSONObject?) {
        resultCallback?.onFailure(0)
    }

    /**
     * A null reply, or a payload field that does not parse into CheckOrderBean, ends here without
     * calling resultCallback at all.
     */
    override fun onSuccess(responseMsg: JSONObject?) {
        responseMsg?.let {
            GsonUtils.fromJson(
                it.optString(CipherFacade.decode("")),
                CheckOrderBean::class.java
            )?.run {
                if (checkStatus) {
                    if (productBean.isPay4Second) {
                        // payRequestRef must already hold the payment request; the dialog's
                        // callback, not this method, reports onSuccess(0).
                        PayManager.showAutoRenewalSuccessDialog(payRequestRef.element!!) { resultCallback?.onSuccess(0) }
                    } else {
                        PayManager.showPaySuccessDialog(payRequestRef.element!!) { resultCallback?.onSuccess(0) }
                    }
                    AppManager.hideProgressBar()
                    PayManager.buyListener = null
                    PayManager.payInProgress = false
                } else {
                    resultCallback?.onFailure(0)
                }
            }
        }
    }
}
