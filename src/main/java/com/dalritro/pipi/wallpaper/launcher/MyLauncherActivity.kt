/*
 * Launch screen that asks SdkCore to show an interstitial through a PolicyCallback and then picks
 * one of two paths. Success records a launch event, increments the launch count in AppManager and
 * starts LauncherPresenter; error type 2 opens the guest-mode wallpaper list and finishes this
 * screen. goOnByProtocol maps the codes 200 and 500 to those two paths. Back presses are swallowed
 * when the boolean intent extra read into isAirpodsBluetooth is true, and imitatingProgressBar
 * starts the layout's progress bar animation.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseOldActivity
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct
import kotlinx.android.synthetic.main.activity_launcher.progressLaunch
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PolicyCallback
import unnamed.SdkCore

class MyLauncherActivity : BaseOldActivity() {

    /**
     * Built on first access, so the presenter only exists once onLaunchSuccess calls start.
     */
    private val launcherPresenter: LauncherPresenter by lazy {
        LauncherPresenter(this)
    }

    /**
     * 是否是AirPods来的蓝牙启动（默认false）
     */
    private val isAirpodsBluetooth: Boolean by lazy {
        intent.getBooleanExtra(CipherFacade.decode(""), false)
    }

    override fun getLayoutId() = R.layout.activity_launcher

    override fun initData() {
        SdkCore.showInterstitial(this, object : PolicyCallback {
            override fun onSuccess() {
                goOnByProtocol(200)
            }

            override fun onError(errorType: Int) {
                // Any other error type leaves the launcher on screen with no navigation.
                if (errorType == 2) {
                    goOnByProtocol(500)
                }
            }
        })
    }

    private fun goOnByProtocol(protocol: Int) {
        // Codes other than 200 and 500 match no branch and do nothing.
        when (protocol) {
            200 -> {
                onLaunchSuccess()
            }
            500 -> {
                navigateToGuestMode()
            }
        }
    }

    fun onLaunchSuccess() {
        // 启动成功埋点
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
        AppManager.incrementLaunchCount()
        launcherPresenter.start()
    }

    /**
     * 进入游客模式
     */
    private fun navigateToGuestMode() {
        val intent = Intent(this, GuestModeWallpaperListAct::class.java)
        startActivity(intent)
        // Finishing removes the launcher from the back stack, so back from guest mode does not
        // return here.
        finish()
    }

    companion object {
        @JvmField
        val LAUNCH_KEY: String = CipherFacade.decode("")

        @JvmField
        val LAUNCH_TAG: String = CipherFacade.decode("")
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onBackPressed() {
        if (isAirpodsBluetooth) {
            //AirPods蓝牙启动时，返回不退出
            return
        }
        super.onBackPressed()
    }

    //显示进度条动画
    override fun imitatingProgressBar() {
        super.imitatingProgressBar()
        progressLaunch.startAnimation()
    }
}
