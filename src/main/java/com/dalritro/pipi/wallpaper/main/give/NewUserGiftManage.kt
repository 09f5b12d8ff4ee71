/*
 * Runs the new-user gift feature: a floating free-reward view, the gift, double-reward and reward
 * dialogs, rewarded-video ads and two server fetches. showNewUserGiftForView binds the floating
 * view and opens the gift dialog until the shown flag is stored in SPUtils. Scroll callbacks from
 * a RecyclerView then animate the view back in while the list scrolls. showRewardAd plays a
 * motivational ad and can refresh the gift bean that getRemainingNum and isGiftTaskDone read. All
 * state lives in this singleton and is shared by every caller.
 */
package com.dalritro.pipi.wallpaper.main.give

import unnamed.fetchActivityUsers
import unnamed.postNewUserGift
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.give.bean.GiftUserInfo
import com.dalritro.pipi.wallpaper.main.give.bean.NewUserGiftBean
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserDoubleRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserGiftDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.NewUserRewardDialog
import com.dalritro.pipi.wallpaper.main.give.dialog.RewardType
import com.dalritro.pipi.wallpaper.main.give.dialog.TriggerSource

import org.json.JSONObject

import unnamed.AdListener
import unnamed.AdPreloader
import unnamed.AdShower
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.CipherFacade
import unnamed.CustomToast
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.SlotState
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils

@SuppressLint("StaticFieldLeak")
object NewUserGiftManage : RecyclerView.OnScrollListener() {
    /**
     * Gift progress parsed from postNewUserGift. It stays null until a successful response, which
     * the getters treat as no data.
     */
    private var giftBean: NewUserGiftBean? = null
    /**
     * Cached activity-user data. The two getters fall back to defaults while it is null.
     */
    private var giftUserInfo: GiftUserInfo? = null
    /**
     * Preferences key for the gift-shown flag, written by markGiftShown and read by isGiftShown.
     */
    private val giftShowKeyTransform = CipherFacade.keyedTransform("")
    /**
     * Floating view from showNewUserGiftForView. hideFreeRewardView clears it, after which
     * addScrollListener registers nothing.
     */
    private var freeRewardView: View? = null
    /**
     * Bound to the looper of the thread that first initialises this object.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Updated only on a successful activity-user fetch.
     */
    private var lastFetchTime = 0L
    /**
     * 新人礼物按钮是否显示
     */
    fun showNewUserGiftForView(parent: View) {
        // No basic VIP, ads allowed, and the remote showNewUserGift switch not 0. A missing config
        // also passes, since null != 0.
        if (!AppManager.hasBasicVip() &&
            AdManager.shouldShowAd() &&
            AdManager.innerAdConfig?.showNewUserGift != 0
        ) {
            // The view is kept even when the gift was already shown, so later scrolls can still
            // animate it.
            freeRewardView = parent
            bindFreeRewardView()
            // This method never sets the flag itself, so the dialog opens on each call until
            // markGiftShown runs.
            if (isGiftShown())
                onGiftDismissed()
            else
                showNewUserGiftDialog(
                    ActivityUtils.getTopActivity(),
                    TriggerSource.NewUserHome
                )
        }

    }

    /**
     * Reached through post in dismissFreeReward, so it runs on the view's UI thread.
     */
    private fun hideFreeRewardView(){
        freeRewardView?.visibility = View.GONE
        freeRewardView = null
    }

    fun onGiftDismissed() {
    }

    private fun closeFreeReward(view: View) {
        dismissFreeReward()
    }

    /**
     * The close button dismisses the view, and a tap on the view body reopens the gift dialog.
     */
    private fun bindFreeRewardView() {
        freeRewardView?.findViewById<TextView>(R.id.freeRewardsText)?.text =
            CipherFacade.keyedTransform("")
        freeRewardView?.findViewById<ImageView>(R.id.videoImageView)
            ?.setBackgroundResource(R.mipmap.ic_give_free_chance_vip_steer)
        freeRewardView?.findViewById<ImageView>(R.id.freeRewardsClose)?.setOnClickListener {
            closeFreeReward(it)
        }
        freeRewardView?.setOnClickListener {
            onFreeRewardClick(it)
        }
    }

    /**
     * Logs a tracking event, then opens the gift dialog on the top activity with FloatView as the
     * source.
     */
    private fun onFreeRewardClick(view: View) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
        showNewUserGiftDialog(
            ActivityUtils.getTopActivity(),
            TriggerSource.FloatView
        )
    }

    private fun animateFreeRewardIn() {
        AnimationUtils.animate(freeRewardView!!, AnimationUtils.AnimationState.STATE_SHOWN, 200L)
    }

    fun addScrollListener(recyclerView: RecyclerView) {
        // With no bound view there is nothing to animate, so the list is not observed.
        if (freeRewardView == null) return
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // When the list goes idle, onGiftDismissed runs after 1.5 s. Any other state shows the
        // view and cancels every pending post, so scrolling again within 1.5 s restarts the wait
        // at the next idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler.postDelayed({ onGiftDismissed() }, 1500L)
        } else {
            showFreeRewardIfAllowed()
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun showFreeRewardIfAllowed() {
        // Animates in only after the gift-shown flag is true.
        if (!isGiftShown()) return
        freeRewardView?.post { animateFreeRewardIn() }
    }

    fun showNewUserGiftDialog(
        activity: Activity,
        triggerSource: TriggerSource,
        closeCallBack: () -> Unit = {}
    ) {
        // Non-cancelable dialog. closeCallBack runs only from the dialog's own close callback and
        // defaults to a no-op.
        DialogBuilder.Builder(activity)
            .setCancelable(false)
            .setContentView(
                NewUserGiftDialog(
                    activity,
                    triggerSource
                ) {
                    closeCallBack()
                }
            ).show()
    }

    fun showDoubleRewardDialog(activity: Activity) {
        DialogBuilder.Builder(activity)
            .setCancelable(false)
            .setContentView(
                NewUserDoubleRewardDialog(
                    activity,
                )
            ).show()
    }

    fun showRewardDialog(activity: Activity, rewardType: RewardType) {
        DialogBuilder.Builder(activity)
            .setCancelable(false)
            .setContentView(
                NewUserRewardDialog(
                    activity, rewardType
                )
            ).show()
    }

    fun markGiftShown() {
        SPUtils.getInstance().put(giftShowKeyTransform, true)
    }

    /**
     * 刷新礼物
     */
    private fun requestNewUserGift() {
        // Request body with one string field and one numeric field set to 0.
        val jb = JSONObject()
        jb.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        jb.put(CipherFacade.keyedTransform(""), 0)
        ApiEndpoints().postNewUserGift(jb, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(result: JSONObject?) {
                // A null result resets giftBean to null. Otherwise the nested string field is
                // parsed, then the app mode is refreshed. A failure leaves giftBean unchanged.
                giftBean = result?.let {
                    GsonUtils.fromJson(it.optString(CipherFacade.keyedTransform("")), NewUserGiftBean::class.java)
                }
                AppManager.refreshAppMode()
            }

            override fun onFailure(result: JSONObject?) {

            }

        })
    }

    fun refreshGiftUserInfoIfStale() {
        // Refetches when nothing is cached or the last success is over 10 s old: 8000 ms ago
        // skips, 12000 ms ago refetches. Overlapping calls each start a request until one
        // succeeds.
        if (giftUserInfo == null || (System.currentTimeMillis() - lastFetchTime > 10000L)) {
            ApiEndpoints().fetchActivityUsers(object : ApiCallbacks.RedPackageCallback {
                override fun onSuccess(result: JSONObject?) {
                    lastFetchTime = System.currentTimeMillis()
                    giftUserInfo =
                        result?.let {
                            GsonUtils.fromJson(
                                it.optString(CipherFacade.keyedTransform("")), GiftUserInfo::class.java
                            )
                        }
                }

                override fun onFailure(result: JSONObject?) {
                }
            })
        }
    }

    fun isGiftShown(): Boolean {
        return SPUtils.getInstance().getBoolean(giftShowKeyTransform, false)
    }

    fun dismissFreeReward() {
        freeRewardView?.post { hideFreeRewardView() }
    }

    /**
     * Unlike canShowNewUserGift, this ignores the shown flag and instead requires exactly one
     * wallpaper set across all types.
     */
    fun shouldShowNewUserGift(): Boolean {
        return (!AppManager.hasBasicVip() &&
                AdManager.shouldShowAd() &&
                AdManager.innerAdConfig?.showNewUserGift != 0 &&
                WallPaperModuleHelper.instance.getSetCount(WallpaperEnumType.AllWallpaper) == 1)
    }

    fun canShowNewUserGift(): Boolean {
        return (!AppManager.hasBasicVip() &&
                AdManager.shouldShowAd() &&
                AdManager.innerAdConfig?.showNewUserGift != 0 &&
                !isGiftShown())
    }

    fun getRemainingNum(): Int {
        // For example, needNum 5 and completeNum 2 give 3. A result of -1 means no gift data yet.
        return if (giftBean == null) -1
        else giftBean!!.needNum - giftBean!!.completeNum
    }

    private fun isGiftTaskDone(): Boolean {
        // Status 2 counts as done. With no bean the task is not done.
        return giftBean != null && giftBean!!.taskStatus == 2
    }

    fun getActivityUserCount(): Int {
        // Returns 5600 until a fetch succeeds.
        return giftUserInfo?.activityUserCount ?: 5600
    }

    fun getActivityUserList(): ArrayList<UserInfo> {
        return giftUserInfo?.activityUserList ?: ArrayList<UserInfo>()
    }

    /**
     * Keeps the loading view visible until the ad finishes or fails. onAdClosed calls onFinish
     * with the current isGiftTaskDone result, but only if onAdRewarded or onAdFinish set isReward
     * first.
     */
    fun showRewardAd(
        activity: Activity,
        adTag: String,
        eventName: String,
        loadingView: View? = null,
        refreshGiftOnReward: Boolean = false,
        onFinish: (Boolean) -> Unit
    ) {
        loadingView?.visibility = View.VISIBLE
        AdShower.AdShowerBuilder(adTag, eventName,AdType.MOTIVATIONAL)
            .autoShow()
            .setContainer(SlotState())
            .setListener(object : AdListener() {
                private var isReward: Boolean = false
                override fun onAdClosed(ad: AdShower) {
                    EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        eventName,
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("")
                    ))
                    if (isReward) onFinish(isGiftTaskDone())
                }

                override fun onAdRewarded(ad: AdShower) {
                    isReward = true
                }

                override fun onAdFailed(ad: AdShower) {
                    loadingView?.visibility = View.GONE
                    // Failure only hides the loading view and shows a toast, so onFinish is never
                    // called.
                    ToastUtils.showLong(CipherFacade.keyedTransform(""))
                }

                override fun onAdFinish(ad: AdShower) {
                    // On the special promotion channel, two extra forced ads show on the top
                    // activity and another slot is preloaded before the normal handling.
                    if(AdManager.isSpecialChannelPromotion()){
                        val curActivity = ActivityUtils.getTopActivity()
                        val showNewUserLuckDraw =
                            AdShower.AdShowerBuilder(AdTag.AD_22020).forceShow().autoShow().build()
                        showNewUserLuckDraw.show(curActivity)
                        AdPreloader.preload(curActivity, AdTag.AD_11006)
                        val showSpecialChannelDialog =
                            AdShower.AdShowerBuilder(AdTag.AD_20004).forceShow().autoShow().build()
                        showSpecialChannelDialog.show(curActivity)
                    }
                    EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        eventName,
                        CipherFacade.keyedTransform("")
                    ))
                    loadingView?.visibility = View.GONE
                    // Finishing also counts as rewarded, so closing after a full view calls
                    // onFinish even without onAdRewarded.
                    isReward = true
                    CustomToast(activity, R.layout.toast_customize_ui_layout)
                        .show()
                    // The refresh is asynchronous, so giftBean changes only when postNewUserGift
                    // responds.
                    if (refreshGiftOnReward) {
                        requestNewUserGift()
                    }
                }

                override fun onAdLoaded(ad: AdShower) {

                }
            }).build().show(activity)
    }

}
