/*
 * An open-VIP dialog that can also buy a product directly, and a builder that wraps a plain Int
 * callback as the dialog's result callback. buyProduct pays through PayManager with a request that
 * carries the host activity and the event helper. When the pay result comes back, it records the
 * outcome in closeState and dismisses the dialog.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.PayRequest
import unnamed.ResultCallback2

/**
 * The open-VIP dialog as the set-wallpaper gates show it, built with [Builder]; its callback hears
 * only of a successful purchase.
 */
class NewOpenVipDialog(
    private val host: Activity,
    callback: ResultCallback2<Int, Int>?,
    eventHelper: EventHelper?,
) : OpenVipDialog(host, callback, eventHelper) {

    /** Buys [product] straight away. */
    fun buyProduct(product: VipProductBean) {
        val request = PayRequest(host, product)
        request.setEventHelper(eventHelper)
        request.setCallback(object : ResultCallback2<Int, Int> {
            override fun onSuccess(data: Int) {
                // closeState is set to 2 on success and to 3 on failure before dismiss() runs, so
                // it already holds the outcome when the dismissal is handled.
                closeState = 2
                dismiss()
            }

            override fun onFailure(data: Int) {
                closeState = 3
                dismiss()
            }
        })
        PayManager.pay(request)
    }

    class Builder(private val activity: Activity) {
        private var eventHelper: EventHelper? = null
        private var callback: ((Int) -> Unit)? = null

        fun setEventHelper(helper: EventHelper?): Builder = apply { eventHelper = helper }

        fun setCallback(callback: (Int) -> Unit): Builder = apply { this.callback = callback }

        fun build(): NewOpenVipDialog {
            // The callback is captured when build runs, so a later setCallback on this builder
            // never reaches a dialog already built; only onSuccess forwards its value.
            val onResult = callback
            return NewOpenVipDialog(activity, object : ResultCallback2<Int, Int> {
                override fun onSuccess(data: Int) {
                    onResult?.invoke(data)
                }
            }, eventHelper)
        }
    }
}
