/*
 * Shows a centered retention popup offering a VIP product, with its price, original price, a
 * pulsing open button and a one-second countdown. onCreate fills the views, wires both buttons and
 * starts a Timer whose ticks are posted to the main thread. onDismiss cancels that Timer. The
 * close button calls closeCallback, and the open button passes the product to openCallback. Each
 * click and each onShow records an event through EventTracker.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import java.util.Timer
import java.util.TimerTask

import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 描述：挽留弹窗
 */
class RetainVipDialog(
    var mContext: Context,
    var vipProductBean: VipProductBean,
    var closeCallback: () -> Unit,
    var openCallback: (VipProductBean) -> Unit
) : BaseCenterPopupView(mContext) {
    /**
     * Lazy, so the Timer is first created when startTime runs from onCreate; onDismiss cancels
     * this same instance.
     */
    private val timer by lazy {
        Timer()
    }

    /**
     * 倒计时开始时间
     */
    var startTimeLong = 30 * 60 * 1000L

    /**
     * 倒计时
     */
    private fun startTime() {
        //时间调度任务
        timer.schedule(object : TimerTask() {
            // This runs on the Timer's own thread, so the view work is handed to runOnMain.
            override fun run() {
                runOnMain {
                    // The current value is shown and then reduced, e.g. 1,800,000 at delay 0 and
                    // 1,799,000 a second later; after 1800 ticks it reaches 0 and the timer view
                    // is hidden on each later tick.
                    if (startTimeLong > 0) {
                        findViewById<TimerTextView>(R.id.ttvTimer).setTime(startTimeLong)
                        startTimeLong -= 1000
                    } else {
                        findViewById<TimerTextView>(R.id.ttvTimer).visibility = View.GONE
                    }
                }
            }
        }, 0, 1000)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvPrice).text = vipProductBean.showAmount
        findViewById<TextView>(R.id.tvOriginPrice).text = CipherFacade.decode("") + vipProductBean.originAmount
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            // The callback runs before dismiss here, while the open button dismisses first and
            // then calls back.
            closeCallback()
            dismiss()
        }
        findViewById<BoomTextView>(R.id.imgOpen).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            dismiss()
            openCallback(vipProductBean)
        }
        findViewById<BoomTextView>(R.id.imgOpen).startPulse()
        // This is started last, after the views are filled, because each tick looks up ttvTimer.
        startTime()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""))
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the scheduled ticks so they no longer touch the view after the popup closes.
        timer.cancel()
    }
}
