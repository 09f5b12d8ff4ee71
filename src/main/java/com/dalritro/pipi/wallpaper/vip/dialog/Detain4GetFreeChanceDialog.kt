/*
 * Shows a centered popup that asks the user to watch a fixed number of reward ads before
 * unlocking, with progress kept in a stored record for each item. On creation, the watched count
 * is read from FreeVipHelper for the bean's execId. refreshView then picks one of three looks
 * (none watched, partly watched, all watched) and sends an exposure event. Each finished ad raises
 * curPercent, saves it back and refreshes. Reaching maxPercent sets dialogState to 1, which turns
 * the unlock button from showing another ad into calling onUnlock and dismissing. Closing calls
 * onCancel only while the dialog is not yet complete.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper

import unnamed.AdListener
import unnamed.AdManagerHelper
import unnamed.AdShower
import unnamed.EventTracker
import unnamed.CipherFacade

/**
 *
 * 拦截
 *
 */
class Detain4GetFreeChanceDialog(
    var activity: Activity,
    var eventHelper: EventHelper?,
    var callback: DialogCallback?
) :
    BaseCenterPopupView(activity) {

    //0:初始  进行中  1:完成
    var dialogState: Int = 0
    /**
     * Number of reward ads watched so far; loaded from the saved record in onCreate and raised by
     * one for each finished ad.
     */
    var curPercent: Int = 0

    /**
     * Progress as a whole percentage of maxPercent, e.g. 2 of 5 gives 0.4 × 100 = 40. A count
     * above the maximum, or a maximum of zero or less, reports 100.
     */
    private val percent: Int
        get() {
            val isAvailable = maxPercent > 0 && curPercent <= maxPercent
            return if (isAvailable) {
                ((curPercent.toFloat() / maxPercent.toFloat()) * 100).toInt()
            } else {
                100
            }
        }

    /**
     * Fixed at 5 through a lazy holder; it is both the target count and a when-branch value in the
     * state, label and view lookups.
     */
    private val maxPercentLazy = lazy { 5 }
    val maxPercent: Int
        get() = maxPercentLazy.value

    /**
     * Event property chosen by the helper's actionType: 0, 1, 2 and 5 each map to their own text,
     * and any other value or a null helper gives an empty string.
     */
    private val objectId: String
        get() = when (eventHelper?.actionType) {
            0 -> CipherFacade.想想想想畅转转玩玩转("")
            1 -> CipherFacade.想想想想畅转转玩玩转("")
            2 -> CipherFacade.想想想想畅转转玩玩转("")
            5 -> CipherFacade.想想想想畅转转玩玩转("")
            else -> ""
        }

    /**
     * Tracking label for the three progress stages: none watched, exactly maxPercent watched, or
     * any other count.
     */
    private val stateStr: String
        get() = when (curPercent) {
            0 -> CipherFacade.想想想想畅转转玩玩转("")
            maxPercent -> CipherFacade.想想想想畅转转玩玩转("")
            else -> CipherFacade.想想想想畅转转玩玩转("")
        }

    /**
     * Button label sent with unlock clicks, split into the same three stages as stateStr.
     */
    private val buttonStr: String
        get() = when (curPercent) {
            0 -> CipherFacade.想想想想畅转转玩玩转("")
            maxPercent -> CipherFacade.想想想想畅转转玩玩转("")
            else -> CipherFacade.想想想想畅转转玩玩转("")
        }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_detain_for_get_free_chance
    }

    override fun onCreate() {
        super.onCreate()

        // Without a bean, the count stays 0 and refreshView is not run here, so the views keep
        // their layout content and dialogState stays 0.
        eventHelper?.bean?.let {
            curPercent = FreeVipHelper.getRecord(it.execId, 1)?.playVideoCount ?: 0

            refreshView()
        }

        findViewById<LinearLayout>(R.id.llUnlock).setOnClickListener {
            // Tracked before acting, so the event carries the state and percent as they were at
            // the moment of the click.
            trackUnlockClick(this)
            when (dialogState) {
                //进行中
                0 -> showRewardAd()
                //完成
                1 -> {
                    callback?.onUnlock()
                    dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            trackCloseClick(this)

            // Cancel is reported only when not all ads were watched; a completed dialog closes
            // without any callback.
            if (dialogState != 1) {
                callback?.onCancel()
            }
            dismiss()
        }
    }

    private fun refreshView() {
        // Branches on the count: 0 shows the start look, maxPercent shows the finished look and
        // flips dialogState, and any other value shows the in-progress look with a count/max
        // label, e.g. 3 gives "3/5)".
        when (curPercent) {
            0 -> {
                findViewById<TextView>(R.id.tvTips).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<TextView>(R.id.tvTips2).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<TextView>(R.id.tvUnlock).text = CipherFacade.想想想想畅转转玩玩转("") + maxPercent + ")"
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_1)
            }

            maxPercent -> {
                findViewById<TextView>(R.id.tvTips).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<TextView>(R.id.tvTips2).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<TextView>(R.id.tvUnlock).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.GONE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_3)
                // The only place the dialog becomes complete; after this, the unlock click calls
                // onUnlock instead of showing another ad.
                dialogState = 1
            }

            else -> {
                findViewById<TextView>(R.id.tvTips).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<TextView>(R.id.tvTips2).text = CipherFacade.想想想想畅转转玩玩转("")
                findViewById<TextView>(R.id.tvUnlock).text =
                    CipherFacade.想想想想畅转转玩玩转("") + curPercent + "/" + maxPercent + ")"
                findViewById<ImageView>(R.id.ivUnlock).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.mipmap.img_detain_4_get_free_chance_2)
            }
        }

        // The same derived percent drives both the text and the bar, e.g. "40%" and progress 40
        // after two ads.
        findViewById<TextView>(R.id.tvPercent).text = "$percent%"
        findViewById<ProgressBar>(R.id.progressBar).progress = percent

        // Exposure event sent on every refresh: once at creation when a bean exists, and again
        // after each finished ad.
        EventTracker.trackEvent(
            CipherFacade.想想想想畅转转玩玩转(""),
            EventTracker.buildProperties(
                CipherFacade.想想想想畅转转玩玩转(""),
                CipherFacade.想想想想畅转转玩玩转(""),
                CipherFacade.想想想想畅转转玩玩转(""),
                objectId,
                stateStr,
                maxPercent,
                percent.toString() + "%",
                eventHelper?.beanType ?: ""
            )
        )
    }

    private fun showRewardAd() {
        // A load is requested before building the shower for AD_44030, which uses autoShow and is
        // then shown on the activity.
        AdManagerHelper.loadAd()
        AdShower.AdShowerBuilder(AdTag.AD_44030).autoShow().setListener(object : AdListener() {
            override fun onAdFinish(adShower: AdShower) {
                // Progress counts only on onAdFinish; the failed and closed callbacks just show a
                // toast and leave the count unchanged.
                curPercent++
                savePlayRecord(curPercent)
                refreshView()
            }

            override fun onAdFailed(adShower: AdShower) {
                super.onAdFailed(adShower)
                ToastUtils.showShort(CipherFacade.想想想想畅转转玩玩转(""))
            }


            override fun onAdShowed(adShower: AdShower) {
                super.onAdShowed(adShower)
                // Both showing and closing an ad notify AdManagerHelper.onAdEvent.
                AdManagerHelper.onAdEvent()
            }

            override fun onAdClosed(adShower: AdShower) {
                super.onAdClosed(adShower)
                AdManagerHelper.onAdEvent()
                ToastUtils.showShort(CipherFacade.想想想想畅转转玩玩转(""))
            }
        }).build().show(activity)
    }

    /**
     * 保存广告观看记录
     */
    private fun savePlayRecord(playVideoCount: Int) {
        // Saving under the bean's execId is what onCreate reads back the next time; without a
        // bean, the new count lives only in this dialog.
        eventHelper?.bean?.let {
            FreeVipHelper.updatePlayRecord(it.execId, playVideoCount)
        }
    }

    /**
     * The click handler passes this as dialog, while percent is read from the receiver, which is
     * the same instance.
     */
    private fun trackUnlockClick(dialog: Detain4GetFreeChanceDialog) {
        EventTracker.trackEvent(
            CipherFacade.想想想想畅转转玩玩转(""),
            EventTracker.buildProperties(
                CipherFacade.想想想想畅转转玩玩转(""),
                CipherFacade.想想想想畅转转玩玩转(""),
                dialog.buttonStr,
                CipherFacade.想想想想畅转转玩玩转(""),
                dialog.objectId,
                dialog.stateStr,
                dialog.maxPercent,
                percent.toString() + "%",
                dialog.eventHelper?.beanType ?: ""
            )
        )
    }

    /**
     * Mirrors trackUnlockClick, but uses fixed texts in place of the button label.
     */
    private fun trackCloseClick(dialog: Detain4GetFreeChanceDialog) {
        EventTracker.trackEvent(
            CipherFacade.想想想想畅转转玩玩转(""),
            EventTracker.buildProperties(
                CipherFacade.想想想想畅转转玩玩转(""),
                CipherFacade.想想想想畅转转玩玩转(""),
                CipherFacade.想想想想畅转转玩玩转(""),
                CipherFacade.想想想想畅转转玩玩转(""),
                dialog.objectId,
                dialog.stateStr,
                dialog.maxPercent,
                percent.toString() + "%",
                dialog.eventHelper?.beanType ?: ""
            )
        )
    }


    /** What the user chose: unlock with the reward ad, or leave. */
    interface DialogCallback {
        /**
         * Called from the unlock button only once dialogState is 1, right before dismiss.
         */
        fun onUnlock()
        /**
         * Called from the close button only while dialogState is not 1.
         */
        fun onCancel()
    }
}
