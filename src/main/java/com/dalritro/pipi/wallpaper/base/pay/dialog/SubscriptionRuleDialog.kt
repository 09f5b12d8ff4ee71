/*
 * Shows a bottom sheet with the subscription rules and reports the user's choice through
 * resultCallback: 1 when the agree button is tapped and 0 when the close icon is tapped,
 * dismissing the sheet in both cases. onCreate fills in the rule text, using the current time as
 * the start date and adding the goods' free period to get the end date. It then starts a countdown
 * that keeps the agree button disabled. Each tick is posted on that button as countdownTask, which
 * decrements remainingSeconds and redraws the label. onShow and both clicks send analytics and
 * tracking events built from params, and onDismiss removes any pending tick.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.getInnerAdConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.AnalyticsLogger
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.ResultCallback

/**
 * 订阅规则说明弹窗，"同意"按钮在倒计时结束前不可点击
 */
class SubscriptionRuleDialog(
    private val params: PayRequest,
    private val resultCallback: ResultCallback<Int>,
) : BottomPopupView(params.activity) {

    /** 剩余倒计时秒数 */
    private var remainingSeconds = AdManager.instance.getInnerAdConfig()?.alipayRemainTime ?: 3

    override fun getImplLayoutId(): Int = R.layout.dialog_subscription_rule

    override fun onCreate() {
        super.onCreate()
        setupRuleText()
        // If the configured value is 0 or less, the button is enabled at once and no tick is
        // posted.
        refreshCountdown()
    }

    override fun onShow() {
        super.onShow()
        AnalyticsLogger.log(
            AppConfig2.FlagSwitch.flag(),
            params.goods.showGoodsId,
            CipherFacade.decode(""),
            CipherFacade.decode("")
        )
        EventTracker.trackEvent(
            params.eventHelper?.eventName ?: "",
            EventTracker.buildProperties(
                params.eventHelper?.activityType ?: "",
                CipherFacade.decode(""),
                null,
                CipherFacade.decode(""),
                params.goods.showGoodsName ?: ""
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        val tvAgree = findViewById<TextView>(R.id.tvAgree)
        // Removes the queued tick so that countdownTask stops calling refreshCountdown after the
        // dialog is gone.
        tvAgree.removeCallbacks(countdownTask)
    }

    /**
     * 设置规则文案中的日期、按钮、关闭事件。
     */
    private fun setupRuleText() {
        val sdf = SimpleDateFormat(CipherFacade.decode(""), Locale.getDefault())
        val calendar = Calendar.getInstance()
        val startDate = TimeUtils.date2String(calendar.time, sdf)
        // freeDayType sets the unit of freeDay: 2 means hours, 3 means minutes and any other value
        // means days. For example, freeDay 7 with type 1 puts the end date seven days after the
        // start.
        val field = when (params.goods.freeDayType) {
            2 -> Calendar.HOUR_OF_DAY
            3 -> Calendar.MINUTE
            else -> Calendar.DATE
        }
        // The calendar is changed only after startDate has been formatted, so the start date stays
        // at the current time.
        calendar.add(field, params.goods.freeDay)
        val endDate = TimeUtils.date2String(calendar.time, sdf)
        // A null or empty commodityAttention leaves the rule text blank. Otherwise it is used as a
        // format pattern, and its first two placeholders receive startDate and endDate.
        val rule = params.goods.commodityAttention.orEmpty()
        findViewById<TextView>(R.id.tvRule).text =
            if (rule.isEmpty()) "" else String.format(rule, startDate, endDate)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            EventTracker.trackEvent(
                params.eventHelper?.eventName ?: "",
                EventTracker.buildProperties(
                    params.eventHelper?.activityType ?: "",
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    params.goods.showGoodsName ?: ""
                )
            )
            // A result of 0 means the user closed the sheet without agreeing.
            resultCallback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            AnalyticsLogger.log(
                AppConfig2.FlagSwitch.flag(),
                params.goods.showGoodsId,
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
            EventTracker.trackEvent(
                params.eventHelper?.eventName ?: "",
                EventTracker.buildProperties(
                    params.eventHelper?.activityType ?: "",
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    params.goods.showGoodsName ?: ""
                )
            )
            // A result of 1 means the user agreed to the rules.
            resultCallback.call(1)
            dismiss()
        }
    }

    /** 刷新"同意"按钮上的倒计时展示 */
    private fun refreshCountdown() {
        val tvAgree = findViewById<TextView>(R.id.tvAgree)
        // With remainingSeconds at 3, the button shows 3, 2 and 1 one second apart. On the fourth
        // call the value reaches 0, the button shows its final label and becomes clickable.
        if (remainingSeconds > 0) {
            tvAgree.text = CipherFacade.decode("") + remainingSeconds + CipherFacade.decode("")
            // Queues the next tick one second later. The tick is removed in onDismiss if the sheet
            // closes first.
            tvAgree.postDelayed(countdownTask, 1000)
            tvAgree.isEnabled = false
        } else {
            tvAgree.text = CipherFacade.decode("")
            tvAgree.isEnabled = true
        }
    }

    /**
     * This property is declared after refreshCountdown, which uses it. It is only read once
     * onCreate runs, and by then construction has already initialised it.
     */
    private val countdownTask = Runnable {
        remainingSeconds--
        refreshCountdown()
    }
}
