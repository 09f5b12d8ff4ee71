/*
 * Shows a bottom popup after a failed payment, with the goods price, the free-day info and a
 * three-minute countdown that ticks once per second on a Timer. initView starts the countdown when
 * the popup is created, and onDestroy cancels it. The state field ties the open button to
 * teardown. Tapping open reports 1 to the callback and sets state, so onDestroy reports 0 only
 * when the popup is closed some other way. Both buttons and the exposure hook send tracking events
 * built from the goods info.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.dialog_pay_failed_detain.view.*
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.CipherFacade

/**
 * 支付失败挽留弹窗
 */
class PayFailedDetainDialog(
    payArg: PayRequest,
    var payFailedDetainDialogCallback: (Int) -> Unit
) :
    BaseBottomPopupView(payArg.getContext()) {

    /**
     * Remaining countdown seconds, starting at 180. Each tick decrements the value before it is
     * shown, so the first value displayed is 179.
     */
    var count: Int = 60 * 3
    /**
     * The timer is cancelled when the count reaches zero and again in onDestroy. A cancelled
     * java.util.Timer cannot take new tasks, so initView can run only once per instance.
     */
    var timer: Timer = Timer()
    var payArg: PayRequest = payArg

    // 1 表示已点击开通，关闭时不再回调 close
    var state = 0
    override fun onCreate() {
        super.onCreate()
        initView()
        initListeners()
    }

    /**
     * 初始化剩余时长和价格
     */
    private fun initView() {
        tvPrice.text = payArg.getGoodsInfo().showAmount
        tvInfo.text = "${payArg.getGoodsInfo().freeDay}${CipherFacade.keyedTransform("")}"
        // Runs with no initial delay and a 1000 ms period on the Timer's own thread. Only the text
        // update is posted to the main thread through runOnMain.
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    // When count drops to 0 or below, the timer stops and the label is hidden.
                    // Otherwise the label shows a transformed prefix followed by the formatted
                    // minutes and seconds.
                    count--
                    if (count <= 0) {
                        timer.cancel()
                        tvCountInfo.visibility = View.GONE
                    } else {
                        tvCountInfo.visibility = View.VISIBLE
                        val time = CipherFacade.keyedTransform("") + formatCountdown(count)
                        runOnMain {
                            tvCountInfo.text = time
                        }
                    }
                } catch (e: Exception) {
                    // The exception is printed and swallowed, so one failing tick does not end the
                    // Timer thread and the later ticks still run.
                    e.printStackTrace()
                }
            }
        }, 0, 1000)
    }

    // 格式化倒计时
    private fun formatCountdown(count: Int): String {
        // Splits the seconds into whole minutes and the remainder. For a count of 179, mm is 2 and
        // ss is 59. Values below 10 get a CipherFacade prefix, and values of 10 or more are
        // appended as plain digits.
        val mm = count / 60
        val s = "" +
                (if (mm < 10) {
                    CipherFacade.keyedTransform("") + mm
                } else {
                    "" + mm
                }) + ":"

        val ss = count % 60
        return s + (if (ss < 10) {
            CipherFacade.keyedTransform("") + ss
        } else {
            "" + ss
        })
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
        return R.layout.dialog_pay_failed_detain
    }

    /**
     * 绑定监听器
     */
    private fun initListeners() {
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

        tvOpen.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    payArg.getGoodsInfo().showGoodsName ?: ""
                )
            )
            // The event above is tracked before this check, so a second tap within 1000 ms is
            // still tracked but neither invokes the callback nor dismisses.
            if (!DebouncingUtils.isValid(tvOpen, 1000)) {
                return@setOnClickListener
            }
            payFailedDetainDialogCallback(1)
            // Set before dismiss so that onDestroy sees it and skips the 0 callback.
            state = 1
            dismiss()
        }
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
        timer.cancel()
        // Every teardown not started by the open button, including the close button, reports 0.
        if (state == 0) {
            payFailedDetainDialogCallback(0)
        }
    }
}
