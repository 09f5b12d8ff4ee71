/*
 * Drives applying a charging-animation theme from its detail screen. The screen first stores a
 * theme through setChargeAnimBean. onSetClick then either applies it at once, or uses a
 * three-option dialog to lead to a rewarded ad or a VIP purchase dialog. Each path that unlocks
 * the theme ends in requestOverlayThenApply, which gets draw-over-apps permission before
 * setupChargeTheme applies the animation, an optional charging tone and an optional wallpaper
 * image. Events tagged with the current theme title are reported along the way.
 */
package com.dalritro.pipi.wallpaper.charge_theme.detail

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.charge_theme.ChargeAnimBean
import com.dalritro.pipi.wallpaper.charge_theme.dialog_set.ChargeThemeSetDialog
import com.dalritro.pipi.wallpaper.charge_theme.dialog_set.SetType
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.sound.SoundSettingHelper
import com.dalritro.pipi.wallpaper.sound.enums.SoundType
import com.dalritro.pipi.wallpaper.sound.wp.SoundWpService
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipDialog

import unnamed.AdListener
import unnamed.AdShower
import unnamed.EventTracker
import unnamed.DialogBuilder
import unnamed.SoundCallback
import unnamed.CipherFacade

class ChargeThemeDetailVM : ViewModel() {

    /**
     * Theme being applied; it is null until setChargeAnimBean runs, and onSetClick does nothing
     * while it is null.
     */
    private var chargeAnimBean: ChargeAnimBean? = null
    /**
     * Handed to the VIP dialog. It is set together with the theme, so it is non-null whenever the
     * theme is, which is why onSetClick can use it with !!.
     */
    private var eventHelper: EventHelper? = null

    // 设置当前主题并创建事件助手
    fun setChargeAnimBean(bean: ChargeAnimBean) {
        chargeAnimBean = bean
        // A new helper is created on each call, so switching themes also replaces the helper given
        // to later VIP dialogs.
        eventHelper = EventHelper()
    }

    /**
     * 通用事件上报。
     * @param action_name 事件动作
     * @param item_name   事件内容
     */
    fun reportEvent(action_name: String, item_name: String) {
        // The theme title falls back to an empty value when no theme is set, so the event is still
        // sent.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                action_name,
                item_name,
                chargeAnimBean?.themeTitle ?: ""
            )
        )
    }

    fun onSetClick(activity: Activity) {
        if (chargeAnimBean == null) return//数据异常
        //数据上报
        reportThemeEvent(CipherFacade.decode(""), CipherFacade.decode(""))
        // 已开通VIP 或 无需VIP，直接设置
        if (AppManager.hasAnyVipType() || chargeAnimBean!!.vipFeatures == 0) {
            // Reached when the user holds any VIP type or the theme's vipFeatures is 0; any other
            // value sends the user through the unlock dialog instead.
            requestOverlayThenApply(activity)
            return
        }
        //数据上报(弹出三选一弹窗)
        reportEvent("", CipherFacade.decode(""))
        // Only watchAd and vipUnlock can lead to the theme being applied; cancel only reports, and
        // any other type does nothing.
        ChargeThemeSetDialog.show(activity, false) { type ->
            when (type) {
                SetType.watchAd -> {
                    //数据上报
                    reportEvent(CipherFacade.decode(""), CipherFacade.decode(""))
                    showRewardAdUnlock(activity)
                }
                SetType.vipUnlock -> {
                    //数据上报
                    reportEvent(CipherFacade.decode(""), CipherFacade.decode(""))
                    // Only results 1 and 3 go on to the permission step; 2 and 4 leave the theme
                    // unapplied.
                    showVipDialogInternal(activity, eventHelper!!) { from ->
                        if (from == 1 || from == 3) requestOverlayThenApply(activity)
                    }
                }
                SetType.cancel -> {
                    //数据上报
                    reportEvent(CipherFacade.decode(""), CipherFacade.decode(""))
                }
                else -> {}
            }
        }
    }

    // 激励视频解锁
    private fun showRewardAdUnlock(activity: Activity) {
        // The progress bar is shown before the ad loads; the two failure callbacks below hide it.
        AppManager.showProgressBar(CipherFacade.decode(""), 1)
        AdShower.AdShowerBuilder(CipherFacade.decode(""), CipherFacade.decode(""), AdType.MOTIVATIONAL)
            .autoShow()
            .setListener(object : AdListener() {
                override fun onAdClicked(adLoader: AdShower) {
                    //数据上报
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            "",
                            CipherFacade.decode(""),
                            chargeAnimBean?.themeTitle ?: ""
                        )
                    )
                }

                // The theme is applied only when the ad reports finished; a click is only
                // reported.
                override fun onAdFinish(adLoader: AdShower) {
                    //数据上报
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            chargeAnimBean?.themeTitle ?: ""
                        )
                    )
                    requestOverlayThenApply(activity)
                }

                // Both show failure and load failure hide the progress bar, but only show failure
                // also shows a toast.
                override fun onAdShowFailed(adLoader: AdShower) {
                    AppManager.hideProgressBar()
                    ToastUtils.showShort(CipherFacade.decode(""))
                }

                override fun onAdFailed(adLoader: AdShower) {
                    AppManager.hideProgressBar()
                }
            })
            .build()
            .show(activity)
    }

    // 开通VIP弹窗，回调结果：1 成功，2 取消，3 观看广告，4 失败
    private fun showVipDialogInternal(activity: Activity, eventHelper: EventHelper,function: (Int)->Unit) {
        // The callback is passed straight to the VIP dialog, so the result codes come from that
        // dialog.
        DialogBuilder(activity)
            .setCancelable(false)
            .setContent(
                NewOpenVipDialog.Builder(activity)
                    .apply {
                        setEventHelper(eventHelper)
                        setCallback(function)
                    }
                    .build()
            )
            .show()
    }

    // 申请悬浮窗权限后再设置
    private fun requestOverlayThenApply(context: Context) {
        // When permission is missing, an explanation dialog comes first, and the system request
        // starts only after the user chooses open in it; this call then returns without applying
        // anything.
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            DialogBuilder(context)
                .setContent(RequestFloatPermissionDialog(context, object : RequestFloatPermissionDialog.RequestFloatCallback {
                    override fun onOpen() {
                        PermissionUtils.requestDrawOverlays(object :
                            PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                // The theme is read again at grant time because the grant arrives
                                // later; if it has been cleared by then, nothing is applied.
                                val bean = chargeAnimBean ?: return
                                setupChargeTheme(context, bean)
                            }

                            override fun onDenied() {
                                // Denial only shows a toast; the theme stays unapplied.
                                ToastUtils.showShort(CipherFacade.decode(""))
                            }
                        })
                    }
                }))
                .show()
            return
        }
        // 权限已具备则直接配置
        val bean = chargeAnimBean ?: return
        // With permission already granted, the theme is applied right away within this call.
        setupChargeTheme(context, bean)
    }

    private fun setupChargeTheme(context: Context, bean: ChargeAnimBean) {
        // The animation is always applied first; the tone and wallpaper steps below are each
        // skipped when their URL is null or empty.
        ChargeManager.applyLottieAnim(bean)
        // 充电提示音
        val toneUrl = bean.tone?.resourceUrl ?: ""
        if (toneUrl.isNotEmpty()) {
            // The result is ignored, so a failed tone setup still lets the wallpaper step, the
            // report and the success toast run.
            SoundSettingHelper.setSoundByType(context, SoundType.charging, toneUrl, null, object : SoundCallback {
                override fun onResult(success: Boolean, msg: String) {
                    // 结果无需处理
                }
            })
        }
        // 动态设置服务
        val bgUrl = bean.bgUrl
        if (!bgUrl.isNullOrEmpty()) {
            // If this app's sound wallpaper is already the live wallpaper, the image is only
            // cached; otherwise it is cached and also set as the wallpaper.
            if (isSoundWallpaperActive(context)) {
                SoundWpService.cacheImageToPrivateDir(context, bgUrl)
            } else {
                SoundWpService.cacheImageAndSetWallpaper(context, bgUrl)
            }
        }
        //数据上报
        reportEvent(CipherFacade.decode(""), CipherFacade.decode(""))
        // The report and toast run even when the theme has no tone and no background.
        ToastUtils.showShort(CipherFacade.decode(""))
    }

    /**
     * True only when the current live wallpaper belongs to this package and its service class is
     * SoundWpService.
     */
    private fun isSoundWallpaperActive(context: Context): Boolean {
        val manager = WallpaperManager.getInstance(context)
        // wallpaperInfo is null when a static image wallpaper is set, which counts as not active
        // here.
        val info = manager?.wallpaperInfo ?: return false
        if (!TextUtils.equals(context.packageName, info.packageName)) return false
        return TextUtils.equals(info.serviceName, SoundWpService::class.java.name)
    }

    /**
     * 通用事件上报。
     * @param action_name 事件动作
     * @param item_name   事件内容
     */
    fun reportThemeEvent(action_name: String, item_name: String) {
        // Builds the same payload shape as reportEvent, with its own decoded constants; onSetClick
        // calls it once for each click on a loaded theme.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                action_name,
                item_name,
                chargeAnimBean?.themeTitle ?: ""
            )
        )
    }

}
