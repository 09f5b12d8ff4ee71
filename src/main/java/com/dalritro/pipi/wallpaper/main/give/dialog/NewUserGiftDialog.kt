/*
 * A full-screen new-user gift popup that leads to a rewarded ad. onCreate reports a show event,
 * sets up the views, binds the clicks and, for non-VIP users, starts a timer that plays the ad on
 * its own after newUserGiftShowAdTime seconds. The extract button plays the same ad at once.
 * handleReward turns the ad result into the next dialog. The shared main-thread handler holds only
 * that timer, and it is cleared on extract, close and dismiss so the ad cannot start after the
 * user has acted.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import unnamed.CipherFacade
import unnamed.EventTracker

class NewUserGiftDialog(
    var mContext: Activity,
    val source: TriggerSource,
    var closeCallBack: () -> Unit
) : BaseFullScreenPopupView(mContext) {
    private val handler = Handler(Looper.getMainLooper())
    private fun showCloseButton() {
        findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
    }

    /**
     * isOpenAd only reaches the log. The event name passed to the ad depends on whether source is
     * FirstSetUpWallpaper.
     */
    private fun showAd(isOpenAd:Boolean) {
        Tag.logWithTag(CipherFacade.decode("")+isOpenAd+" ")
        val windowName = if (source == TriggerSource.FirstSetUpWallpaper) {
            CipherFacade.decode("")
        } else {
            CipherFacade.decode("")
        }
        NewUserGiftManage.showRewardAd(
            activity = mContext as Activity,
            eventName = windowName,
            adTag = CipherFacade.decode(""),
            loadingView = findViewById(R.id.loadAdMasks),
            refreshGiftOnReward = true,
            onFinish = { rewardReceive ->
                Tag.logWithTag(CipherFacade.decode("")+rewardReceive)
                handleReward(rewardReceive)
                dismiss()
            }
        )
    }

    /**
     * handleReward runs before dismiss marks the gift shown. So a failed ad on the first showing
     * leads to the firstReward dialog, and once the gift is marked shown, a failure leads to the
     * double-reward dialog instead.
     */
    private fun handleReward(isRewardReceive: Boolean) {
        if (isRewardReceive) {
            NewUserGiftManage.showRewardDialog(mContext as Activity, RewardType.weekVip)
        } else {
            if (NewUserGiftManage.isGiftShown()) {
                NewUserGiftManage.showDoubleRewardDialog(mContext as Activity)
            } else {
                NewUserGiftManage.showRewardDialog(mContext as Activity, RewardType.firstReward)
            }
        }
    }

    /**
     * Cancels the pending timeout so the ad is not requested a second time by onDelayTimeout.
     */
    private fun onExtractClick(v: View) {
        handler.removeCallbacksAndMessages(null)
        reportEvent(CipherFacade.decode(""))
        showAd(false)
    }

    private fun reportEvent(buttonName: String, windowName: String = CipherFacade.decode("")) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                buttonName,
                windowName,
                source.name
            )
        )
    }

    private fun onCloseClick(v: View) {
        handler.removeCallbacksAndMessages(null)
        dismiss()
    }

    private fun onDelayTimeout() {
        reportEvent(CipherFacade.decode(""), CipherFacade.decode(""))
        showAd(true)
    }

    private fun scheduleShowClose() {
        // Only non-VIP users with a loaded config get the timer. A null, zero or negative
        // newUserGiftShowAdTime schedules nothing. For example, a value of 5 posts onDelayTimeout
        // after 5000 ms.
        if (!AppManager.hasBasicVip() && AdManager.innerAdConfig != null) {
            AdManager.innerAdConfig?.newUserGiftShowAdTime?.let {
                if (it>0) {
                    handler.postDelayed({
                        onDelayTimeout()
                    }, it * 1000L)
                }
            }
        }
    }

    fun bindClickListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<LottieAnimationView>(R.id.extract).setOnClickListener {
            onExtractClick(it)
        }
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.tvInfo).visibility =
            if (AppManager.hasBasicVip()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // A missing config gives 0, so for non-VIP users the close button is posted with no delay
        // instead of staying hidden.
        val animationTime = AdManager.innerAdConfig?.newUserGiftCloseViewTime ?:0

        if (AppManager.hasBasicVip()) {
            findViewById<ImageView>(R.id.close)?.visibility = View.VISIBLE
        } else {
            // This runnable is posted on the view, not on handler, so removeCallbacksAndMessages
            // does not cancel it.
            findViewById<ImageView>(R.id.close)?.postDelayed({
                showCloseButton()
            }, (animationTime * 1000L))
        }
    }

    public override fun getImplLayoutId(): Int =
        R.layout.dialog_new_user_gift

    public override fun onCreate() {
        reportEvent("", CipherFacade.decode(""))
        setupViews()
        bindClickListeners()
        scheduleShowClose()
    }

    /**
     * The timer is cleared first so a pending auto-ad cannot fire after closing. markGiftShown and
     * onGiftDismissed run only while isGiftShown is still false, but closeCallBack runs on every
     * dismissal.
     */
    override fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        reportEvent(CipherFacade.decode(""))
        if (!NewUserGiftManage.isGiftShown()) {
            NewUserGiftManage.markGiftShown()
            NewUserGiftManage.onGiftDismissed()
        }
        closeCallBack.invoke()
        super.dismiss()
    }
}
