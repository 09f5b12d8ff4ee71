/*
 * Shows a centered pay-agreement popup whose agree button stays disabled during a countdown, with
 * its length taken from the in-app ad config. onCreate starts the countdown before binding clicks,
 * onShow logs an event, and onDismiss cancels the pending tick. Cancel logs and dismisses. Agree
 * logs, dismisses and passes code 1 to the callback. The two agreement texts open a page built
 * around a URL from AppManager.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import unnamed.WebPageLauncher
import unnamed.EventTracker
import unnamed.CipherFacade

class MakeSureAgree4PayDialog(context: Context, var callback: (code: Int) -> Unit) :
    BaseCenterPopupView(context) {

    /**
     * Seconds left before the agree button is enabled; each countdownRunnable run lowers it by
     * one.
     */
    private var remainingSeconds: Int = 0
    /**
     * Each tick lowers the count and re-renders the button, and the re-render posts the next tick
     * while the count is still positive.
     */
    private val countdownRunnable = Runnable {
        remainingSeconds--
        refreshAgreeButton()
    }

    init {
        val bean = AdManager.innerAdConfig
        // Falls back to 3 seconds when there is no ad config.
        remainingSeconds = bean?.alipayRemainTime ?: 3
    }

    private fun bindClicks() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            dismiss()
            // Cancel never calls the callback, so the caller hears only about agreement, always
            // with code 1.
            callback(1)
        }
        findViewById<TextView>(R.id.tvAgreeVip).setOnClickListener {
            val segment = CipherFacade.decode("")
            val url = AppManager.getVipAgreementUrl()
            // The agreement URL and segment are joined between fixed decoded pieces, and the whole
            // string goes to WebPageLauncher; the dialog stays open.
            WebPageLauncher().launchFromPayload(context,CipherFacade.decode("")+ url+CipherFacade.decode("")+segment+CipherFacade.decode(""))
        }
        findViewById<TextView>(R.id.tvAgreeAuto).setOnClickListener {
            val segment = CipherFacade.decode("")
            val url = AppManager.getAutoPayAgreementUrl()
            WebPageLauncher().launchFromPayload(context,CipherFacade.decode("")+ url+CipherFacade.decode("")+segment+CipherFacade.decode(""))
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_make_sure_agree_for_pay_dialog

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)

    override fun onCreate() {
        super.onCreate()
        // The countdown starts by disabling the agree button, so its click listener cannot fire
        // until the count reaches zero.
        startCountdown()
        bindClicks()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""), CipherFacade.decode(""), null, CipherFacade.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes the pending tick so the countdown stops posting and touching the button after
        // the popup closes.
        findViewById<TextView>(R.id.tvAgree).removeCallbacks(countdownRunnable)
    }

    private fun startCountdown() {
        refreshAgreeButton()
    }

    // Ticks once per second while disabled, then enables the agree button.
    private fun refreshAgreeButton() {
        // Starting at 3, the button shows 3, 2 and 1 one second apart, then at 0 shows its final
        // text and is enabled; a value of 0 or less enables it at once.
        if (remainingSeconds > 0) {
            findViewById<TextView>(R.id.tvAgree).text = CipherFacade.decode("") + remainingSeconds + CipherFacade.decode("")
            // The tick is posted on the agree button itself, so removeCallbacks on that same view
            // in onDismiss can cancel it.
            findViewById<TextView>(R.id.tvAgree).postDelayed(countdownRunnable, 1000)
            findViewById<TextView>(R.id.tvAgree).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tvAgree).text = CipherFacade.decode("")
            findViewById<TextView>(R.id.tvAgree).isEnabled = true
        }
    }
}
