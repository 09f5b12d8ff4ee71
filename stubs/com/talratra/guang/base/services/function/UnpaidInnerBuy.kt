// Stand-in for the pay SDK's in-app purchase service (not available here): every purchase answers unpaid.
package com.talratra.guang.base.services.function

import android.app.Activity

class UnpaidInnerBuy : FunctionInnerBuy {

    override fun pay(
        activity: Activity,
        payType: Int,
        request: FunctionInnerBuy.BuyRequest,
        onResult: (FunctionInnerBuy.BuyResult) -> Unit,
        onError: (Throwable) -> Unit
    ) = onError(IllegalStateException("payment service unavailable"))

    override fun signAgreement(
        request: FunctionInnerBuy.BuyRequest,
        onResult: (FunctionInnerBuy.BuyResult) -> Unit,
        onError: (Throwable) -> Unit
    ) = onError(IllegalStateException("payment service unavailable"))

    override fun submitToken(token: String?, onSuccess: unnamed.SuccessCallback, onError: unnamed.ErrorCallback) =
        onError.onError(unnamed.ErrorInfo().apply { resultInfo = "payment service unavailable" })
}
