/*
 * Shows a full-screen new-user reward popup whose text and image depend on rewardType, and grants
 * the reward whenever the popup is dismissed. bindContent picks a binder by type and then wires
 * the two buttons. Both buttons end in dismiss. For weekVip, dismiss ends the free-reward state
 * through NewUserGiftManage; for every other type, it adds rewardCount to WallPaperModuleHelper.
 * rewardCount is the one piece of state shared between binding and dismissal.
 */
package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

import java.util.Random

import kotlinx.android.synthetic.main.dialog_new_user_reward.view.*

import unnamed.CipherFacade
import unnamed.EventTracker

class NewUserRewardDialog(var mContext: Activity, var rewardType: RewardType) : BaseFullScreenPopupView(mContext) {

    /**
     * Defaults to 1, so firstReward and freeSetup add one when dismissed; only freeDoubleSetup
     * replaces it during binding.
     */
    private var rewardCount: Int = 1
    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_reward

    /**
     * Logs the display with an empty card pid before binding, and firstReward and freeSetup share
     * one binder.
     */
    override fun bindContent() {
        trackEvent("", CipherFacade.decrypt(""))
        when (rewardType) {
            RewardType.weekVip -> {
                bindWeekVipReward()
            }

            RewardType.firstReward -> {
                bindFreeSetupReward()
            }

            RewardType.freeSetup -> {
                bindFreeSetupReward()
            }

            RewardType.freeDoubleSetup -> {
                bindFreeDoubleReward()
            }
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Closing still passes through the overridden dismiss, so the reward is granted or cleared
        // exactly as with confirm.
        close.setOnClickListener {
            dismiss()
        }

        confirm.setOnClickListener {
            // This logs its own event, and dismiss then logs another, so one confirm tap produces
            // two tracking calls.
            trackEvent(CipherFacade.decrypt(""))
            dismiss()
        }
    }

    private fun bindWeekVipReward() {
        rewardTitle.text = CipherFacade.decrypt("")
        rewardDetail.text = CipherFacade.decrypt("")
        rewardImage.setBackgroundResource(R.mipmap.new_user_reward_week_vip)
    }





    private fun bindFreeSetupReward() {

    }
    private fun bindFreeDoubleReward() {
        // Yields 2 or 3, since nextInt(2) gives 0 or 1 and 2 is added; the value is kept in the
        // field so dismiss adds the same number the title shows.
        rewardCount = randomRewardCount()
        rewardTitle.text = "$rewardCount" + CipherFacade.decrypt("")
        rewardDetail.text = CipherFacade.decrypt("") + rewardCount
    }

    //随机数量
    private fun randomRewardCount(): Int {
        //随机 2 或 3
        return Random().nextInt(2) + 2
    }

    /**
     * eventId falls back to a fixed decrypted id, and the reward type's detail is sent as the last
     * property.
     */
    private fun trackEvent(cardPid: String, eventId: String = CipherFacade.decrypt("")) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                cardPid,
                eventId,
                rewardType.detail.toString()
            )
        )
    }

    override fun dismiss() {
        trackEvent(CipherFacade.decrypt(""))
        // The week-VIP branch adds no count; it ends the free-reward state and sends a separate
        // event.
        if (rewardType == RewardType.weekVip) {
            NewUserGiftManage.dismissFreeReward()
            EventTracker.trackEvent(
                CipherFacade.decrypt(""), EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    "",
                    CipherFacade.decrypt("")
                )
            )
        } else {
            // For example, a freeDoubleSetup draw of 3 adds 3, while firstReward and freeSetup add
            // the default 1.
            WallPaperModuleHelper.addCount(rewardCount)
        }

        // Called last so tracking and granting finish before the base popup tears down.
        super.dismiss()
    }
}
