/*
 * A full-screen popup that offers two rewarded-ad choices and a close button. onCreate fills in
 * the remaining-count hint, wires the three click handlers and reports a show event. The once-more
 * button plays a reward ad with gift refresh on, then opens the weekVip reward dialog on success
 * or freeSetup on failure. The double-receive button always ends in the freeDoubleSetup dialog.
 * Every path ends in the overridden dismiss, which reports one more event before closing.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 新用户双重奖励弹窗
 */
class NewUserDoubleRewardDialog(var mContext: Activity) :
    BaseFullScreenPopupView(mContext) {
    /**
     * Adds one to the WallPaperModuleHelper count before dismissing; the once-more path also adds
     * one, but the double-receive path does not.
     */
    private fun onCloseClick(v: View) {
        WallPaperModuleHelper.addCount(1)
        dismiss()
    }

    /**
     * Sends one tracking event. Button clicks use the default window name, while onCreate passes
     * an empty button name with an explicit window name.
     */
    private fun reportEvent(buttonName: String, windowName: String = CipherFacade.decode("")) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                buttonName,
                windowName
            )
        )
    }

    private fun onOnceMoreClick(v: View) {
        reportEvent(CipherFacade.decode(""))
        NewUserGiftManage.showRewardAd(
            activity = mContext as Activity,
            eventName = CipherFacade.decode(""),
            adTag = CipherFacade.decode(""),
            loadingView = findViewById(R.id.loadAdMasks),
            refreshGiftOnReward = true,
            onFinish = { isSuccess ->
                if (isSuccess) {
                    NewUserGiftManage.showRewardDialog(mContext as Activity, RewardType.weekVip)
                } else {
                    NewUserGiftManage.showRewardDialog(mContext as Activity, RewardType.freeSetup)
                }
                WallPaperModuleHelper.addCount(1)
                dismiss()
            }
        )
    }

    /**
     * Shows freeDoubleSetup whatever the ad reports, so isSuccess has no effect on this path.
     */
    private fun onDoubleReceiveClick(v: View) {
        reportEvent(CipherFacade.decode(""))
        NewUserGiftManage.showRewardAd(
            activity = mContext as Activity,
            eventName = CipherFacade.decode(""),
            adTag = CipherFacade.decode(""),
            loadingView = findViewById(R.id.loadAdMasks),
            onFinish = { isSuccess ->
                NewUserGiftManage.showRewardDialog(mContext as Activity, RewardType.freeDoubleSetup)
                dismiss()
            }
        )
    }

    public override fun getImplLayoutId(): Int = R.layout.dialog_new_user_double_reward

    public override fun onCreate() {
        // A value of -1 means no count, and the hint keeps its layout text; otherwise the number
        // is placed between two decoded strings, for example 3 becomes prefix + "3" + suffix.
        if (NewUserGiftManage.getRemainingNum() != -1) {
            findViewById<TextView>(R.id.vipHint).text =
                CipherFacade.decode("") + NewUserGiftManage.getRemainingNum() + CipherFacade.decode("")
        }
        initViewEvent()
        reportEvent("", CipherFacade.decode(""))
    }

    private fun initViewEvent() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<ConstraintLayout>(R.id.onceMore).setOnClickListener {
            onOnceMoreClick(it)
        }
        findViewById<ConstraintLayout>(R.id.doubleReceive).setOnClickListener {
            onDoubleReceiveClick(it)
        }
    }

    /**
     * Every dismissal, whether from close, either ad callback or elsewhere, reports an event
     * before the popup closes.
     */
    override fun dismiss() {
        reportEvent(CipherFacade.decode(""))
        super.dismiss()
    }
}
