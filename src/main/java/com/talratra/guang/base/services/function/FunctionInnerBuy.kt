package com.talratra.guang.base.services.function

import android.app.Activity

/**
 * In-app purchase function of the ad/pay SDK (SdkCore.getInnerBuy): pay for a goods item once, or sign a
 * renewal agreement; each answers with the order (BuyResult) or the failure.
 */
interface FunctionInnerBuy {

    fun pay(activity: Activity, payType: Int, request: BuyRequest, onResult: (BuyResult) -> Unit, onError: (Throwable) -> Unit)

    fun signAgreement(request: BuyRequest, onResult: (BuyResult) -> Unit, onError: (Throwable) -> Unit)

    /** Hands over a paid order's access token (PurchaseManager); answers the service's data or its failure. */
    fun submitToken(token: String?, onSuccess: unnamed.SuccessCallback, onError: unnamed.ErrorCallback)

    /** What to buy: the goods id and how many. */
    class BuyRequest {
        private var goodsId: String? = null
        private var count: Int = 1

        fun setGoodsId(goodsId: String?) {
            this.goodsId = goodsId
        }

        fun getGoodsId(): String? = goodsId

        fun setCount(count: Int) {
            this.count = count
        }

        fun getCount(): Int = count
    }

    /** The order made for a purchase. */
    class BuyResult(val orderId: String)
}
