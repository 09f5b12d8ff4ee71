/*
 * Decides which pop-ups the main screen shows and when. The ad path is gated by two flags: visible
 * is set on resume, and popReady is set once the wallpaper-guide step ends or is skipped.
 * showAdIfReady runs from both places and acts only when both flags are true, so the ad waits for
 * resume and guide completion in either order. A separate chain checks a Ky order and may show
 * KuYinDialog, whose callbacks open the success, failure or already-opened dialogs; the success
 * path fetches the granted days first and then leads to the guide dialog. maybeShowInsertAd
 * independently shows an interstitial based on a random draw.
 */
package com.dalritro.pipi.wallpaper.main

import com.blankj.utilcode.util.ActivityUtils
import unnamed.DialogBuilder
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideWallpaperSubjectDialog
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.ky.KyOrderBean
import com.dalritro.pipi.wallpaper.ky.KyVipBean
import com.dalritro.pipi.wallpaper.ky.dialog.KYFailDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYGuideDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYOpenedDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KYSuccessDialog
import com.dalritro.pipi.wallpaper.ky.dialog.KuYinDialog
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage
import org.json.JSONObject
import unnamed.AdDisplayManager
import unnamed.AdShower
import unnamed.AdStateListener
import unnamed.ApiCallbacks
import unnamed.CipherFacade
import unnamed.DialogStyle
import unnamed.AppBootstrap
import unnamed.HttpClient
import unnamed.KuYinCallback
import unnamed.KyConfig
import unnamed.PageEvent

/**
 * 主页面弹窗
 */
class MainPopHelper(var activity: MainActivity) {

    /**
     * 是否可以显示弹窗
     */
    var popReady = false

    /**
     * 页面已可见
     */
    var visible = false

    /**
     * 展示插屏广告
     */
    fun maybeShowInsertAd() {
        // Proceeds only when this MainActivity is the foreground activity, so a call made while
        // another screen is on top shows nothing.
        if (ActivityUtils.getTopActivity() != activity) return
        val innerAdConfig = AdManager.innerAdConfig
        // The value is a percentage, and it falls back to 50 when there is no config or the field
        // is null.
        val showInnerProbability = innerAdConfig?.queryIndexShowProbability ?: 50
        // Draws 0 to 99, so a probability of 30 shows the ad for draws 0–29 (30%); 0 never shows
        // it and 100 or more always does.
        val randomProbability = (Math.random() * 100).toInt()
        Tag.logWithTag("${CipherFacade.keyedTransform("")}$randomProbability${CipherFacade.keyedTransform("")}$showInnerProbability")
        if (randomProbability < showInnerProbability) {
            //插屏广告
            AdShower.AdShowerBuilder(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                AdType.INSERT
            )
                .autoShow()
                .build()
                .show(activity)
        }
    }

    /**
     * 页面event
     */
    fun onPageTagChanged(pageTag: PageEvent) {
        if (pageTag.info == PageTag.MAIN.info) Tag.logWithTag(CipherFacade.keyedTransform(""))
    }

    /**
     * 显示壁纸主题引导弹窗
     */
    fun showWallpaperGuide() {
        val appManager = AppManager
        // Because && binds tighter than ||, this reads as (IAA mode and flag enabled) or guide
        // disabled; either case skips the guide and unlocks pop-ups at once.
        if (appManager.isIaaMode() && AppBootstrap.isFlagEnabled() || !isGuideEnabled()) {
            markPopReadyAndTryAd()
        } else {
            try {
                // An empty fragmentList throws here, and the catch below still calls
                // markPopReadyAndTryAd, so a guide error does not hold back the ad path.
                val frag = activity.fragmentList[0]
                // The guide needs all four conditions: MainFragment first, app style off, a saved
                // count of exactly 2 and a channel match; otherwise pop-ups unlock immediately.
                if (frag is MainFragment && !appManager.isAppStyleEnabled()
                    && appManager.getSavedCount() == 2 && appManager.matchesChannel(316)
                ) {
                    DialogBuilder(activity)
                        .setStyle(DialogStyle())
                        .setBackgroundColor(
                            Color.DKGRAY
                        )
                        .setDialog(GuideWallpaperSubjectDialog(activity, object : GuideWallpaperSubjectDialog.OnDismissCallback {
                            override fun close() {
                                // popReady is set only when the guide is dismissed, so the ad
                                // queues behind the guide dialog.
                                markPopReadyAndTryAd()
                            }
                        }))
                        .show()
                } else {
                    markPopReadyAndTryAd()
                }
            } catch (_: Exception) {
                markPopReadyAndTryAd()
            }
        }
    }

    /**
     * 进入页面,弹窗可以显示
     */
    fun onResumeShowPop() {
        // visible is not reset anywhere in this class, so after the first resume the ad check
        // depends only on popReady.
        visible = true
        showAdIfReady()
    }

    /**
     * 引导开关
     */
    private fun isGuideEnabled(): Boolean {
        return false
    }

    private fun markPopReadyAndTryAd() {
        // popReady also stays true once set, so every later resume calls showAdIfReady again and
        // retries the ad.
        popReady = true
        showAdIfReady()
    }

    private fun showKuYinDialog() {
        Tag.logWithTag("${CipherFacade.keyedTransform("")}${AppManager.isFirstDay()}${CipherFacade.keyedTransform("")}${KyConfig.isKyEnabled()}")
        //非首次启动 若处于库音期间就不弹窗
        if (!AppManager.isFirstDay() && !KyConfig.isKyEnabled()) {//未处于库音期间
            DialogBuilder(activity)
                .setDialog(KuYinDialog(activity, object : KuYinCallback {
                    override fun fail() {
                        openKYFail()
                    }

                    override fun success() {
                        openKYSuccess()
                    }

                    override fun showOpened() {
                        showOpenedDialog()
                    }
                })
                )
                .show()
        }
    }

    private fun queryKyOrder() {
        HttpClient().requestKyOrder(object : ApiCallbacks.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                val kyOrderBean = data?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.keyedTransform("")),
                        KyOrderBean::class.java
                    )
                }
                // Order status 1 ends the flow silently. Null data, a missing field or any other
                // status falls through to showKuYinDialog, which still applies its own checks.
                if (kyOrderBean != null && kyOrderBean.orderStatus == 1) {
                    return
                } else {
                    Tag.logWithTag("${CipherFacade.keyedTransform("")}${kyOrderBean?.orderStatus}")
                    showKuYinDialog()
                }
            }

            // A failed order query shows nothing.
            override fun onFail(data: JSONObject?) {
            }
        })
    }

    /**
     * 显示广告
     */
    private fun showAdIfReady() {
        Tag.logWithTag("${CipherFacade.keyedTransform("")}${visible}${CipherFacade.keyedTransform("")}${popReady} ")
        // Both flags must be true; the first of onResumeShowPop and markPopReadyAndTryAd to run
        // only logs.
        if (visible && popReady) {
            //不是vip
            if (!AppManager.hasAnyVipType()) {
                // The ad goes only to users without any VIP type who are not currently eligible
                // for the new-user gift.
                if (!NewUserGiftManage.canShowNewUserGift())
                    AdDisplayManager.showAd(activity, object : AdStateListener {
                        override fun onStateChanged(ase: AdStateEnum) {
                            // SHOW_FAILED, FINISH and CLOSE are routed to onStop, and every other
                            // state is ignored.
                            when (ase) {
                                AdStateEnum.SHOW_FAILED -> {
                                    onStop()
                                }

                                AdStateEnum.FINISH -> {
                                    onStop()

                                }

                                AdStateEnum.CLOSE -> {
                                    onStop()
                                }

                                else -> {

                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * 无操作
     */
    fun onStop() {
        return
    }


    /**
     * 查询用户库印信息 展示弹窗
     */
    private fun queryKyVip(onVip: (Int) -> Unit) {
        // The progress bar is shown before the request and hidden in both onSuccess and onFail.
        AppManager.showProgressBar(activity = activity)
        HttpClient().requestKyVip(object : ApiCallbacks.JsonCallback {
            override fun onSuccess(data: JSONObject?) {
                AppManager.hideProgressBar(activity)
                // User data is refreshed after any successful response, even when no days are
                // granted.
                AppManager.fetchUserData()
                val kyVipBean = data?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.keyedTransform("")),
                        KyVipBean::class.java
                    )
                }
                // A null bean or a day value of 0 or less skips onVip, so no success dialog
                // appears. For example, day = 7 shows KYSuccessDialog with dayNum 7.
                val day = kyVipBean?.day ?: 0
                if (day > 0) onVip(day)
            }

            override fun onFail(data: JSONObject?) {
                AppManager.hideProgressBar(activity)
            }
        })
    }

    /**
     * 打开库印成功弹窗
     */
    private fun openKYSuccess() {
        queryKyVip {
            // The success dialog cannot be cancelled, and its callback leads on to the guide
            // dialog.
            DialogBuilder(activity)
                .setCancelable(false)
                .setDialog(KYSuccessDialog(activity) {
                    showKYGuideDialog()
                }.apply {
                    dayNum = it
                })
                .show()
        }
    }

    /**
     * 库印失败
     */
    private fun openKYFail() {
        // The failure dialog cannot be cancelled, and its callback does nothing.
        DialogBuilder(activity)
            .setCancelable(false)
            .setDialog(KYFailDialog(activity) {

            }).show()
    }

    /**
     * 已有库印
     */
    private fun showOpenedDialog() {
        DialogBuilder(activity)
            .setCancelable(false)
            .setDialog(KYOpenedDialog(activity) {}
            ).show()
    }

    /**
     * 库印引导
     */
    private fun showKYGuideDialog() {
        // The guide appears only while the activity is started and its first fragment is a
        // MainFragment.
        if (activity.started) {
            val frag = activity.fragmentList[0]
            if (frag is MainFragment) {
                val vp = activity.findViewById<ViewPager2>(R.id.viewPager)
                // Jumps to page 0 without animation before the guide dialog opens over it.
                vp.setCurrentItem(0, false)
                DialogBuilder(activity)
                    .setCancelable(false)
                    .setDialog(KYGuideDialog(activity))
                    .show()
            }
        }
    }

}
