/*
 * A centered popup offering to turn on auto-renewal, with texts filled from the request's VIP data
 * and the goods' free days. onCreate fills the texts first and then wires the buttons. onShow
 * sends a tracking event. Close only tracks and dismisses, while open tracks, debounces, then runs
 * the callback and dismisses. The callback takes no argument, so the caller is told only when the
 * user opens and never when the popup is closed.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.graphics.Color
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_open_auto_renwal.view.*
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PayRequest

class OpenAutoRenewalDialog(
    var payArg: PayRequest,
    var callback: () -> Unit
) : BaseCenterPopupView(payArg.activity) {
    /**
     * Views are reached through Kotlin synthetic properties of this popup's layout, so this must
     * run after inflation, which onCreate ensures.
     */
    private fun initListeners() {
        this.imgClose.setOnClickListener {
            EventTracker.track(
                CipherFacade.convert(""),
                EventTracker.buildParams(
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    CipherFacade.convert(""))
            )
            dismiss()
        }
        this.tvOpen.setOnClickListener {
            // Tracking is sent before the debounce check, so repeated quick taps each log an event
            // even though only the first one runs the callback.
            EventTracker.track(
                CipherFacade.convert(""),
                EventTracker.buildParams(
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    CipherFacade.convert(""),
                    payArg.goods.showGoodsName ?: "")
            )
            // Ignore repeated taps within one second
            if (!DebouncingUtils.isValid(this.tvOpen, 1000)) return@setOnClickListener
            callback()
            dismiss()
        }
    }

    private fun showVipInfo() {
        // tvVipInfo is set only when vipBean is non-null and freeDay is positive, so a freeDay of
        // 0 leaves the layout's own text.
        payArg.vipBean?.let { vip ->
            if (vip.freeDay > 0) {
                tvVipInfo.text = StringBuilder()
                    .append(vip.freeDay)
                    .append(CipherFacade.convert(""))
                    .toString()
            }
        }
        // The goods' free days are shown whatever their value; with 7, tvFreeNum reads "+7".
        val freeDay = payArg.goods.freeDay
        // Two segments are built, each with its own foreground color, the second carrying the
        // free-day count; create() applies the spans to tvInfo.
        SpanUtils.with(tvInfo)
            .append(CipherFacade.convert(""))
            .setForegroundColor(
                Color.parseColor(CipherFacade.convert(""))
            )
            .append(freeDay.toString() + CipherFacade.convert(""))
            .setForegroundColor(
                Color.parseColor(CipherFacade.convert(""))
            )
            .create()
        tvFreeNum.text = StringBuilder().append("+").append(freeDay).append("").toString()
    }

    override fun onCreate() {
        super.onCreate()
        showVipInfo()
        initListeners()
    }

    /**
     * Returning the screen width lets the popup grow as wide as the screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(
            CipherFacade.convert(""),
            EventTracker.buildParams(
                CipherFacade.convert(""),
                CipherFacade.convert(""),
                CipherFacade.convert(""),
                payArg.goods.showGoodsName ?: "")
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_auto_renwal
    }

}
