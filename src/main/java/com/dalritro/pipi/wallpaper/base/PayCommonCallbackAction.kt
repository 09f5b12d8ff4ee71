/*
 * Invoking it reports onSuccess(0) to the callback the shared reference holds at that moment, if
 * any.
 */
package com.dalritro.pipi.wallpaper.base

import kotlin.jvm.internal.Ref
import unnamed.ResultCallback2

/**
 * 通用支付回调
 */
class PayCommonCallbackAction(
    private val commonCallBack: Ref.ObjectRef<ResultCallback2<Int, Int>?>,
) : () -> Unit {
    override fun invoke() {
        commonCallBack.element?.onSuccess(0)
    }
}
