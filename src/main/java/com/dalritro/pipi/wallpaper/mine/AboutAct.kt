/*
 * Shows the about screen with a title, version text and app name, and wires three rows: one
 * launches a payload built around AppManager.getDisclaimerUrl(), and two call ShareHelper methods.
 * Taps on the logo are counted only while FlagSwitch is enabled and tvDevicesId is not visible. A
 * main-thread handler resets the count once 500 ms pass without a new tap.
 */
package com.dalritro.pipi.wallpaper.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.ActivityLauncher
import unnamed.CipherFacade
import unnamed.AppConfig2.FlagSwitch
import unnamed.ShareHelper

/**
 * 类描述：关于Act
 */
class AboutAct : BaseActivity() {

    /**
     * Number of logo taps in the current burst; the handler sets it back to 0.
     */
    var clickCount = 0

    /**
     * Runs on the main looper, and any message it receives clears clickCount without checking the
     * message code.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            clickCount = 0
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun bindViews() {
        super.bindViews()
        //标题
        findViewById<TextView>(R.id.tvTitle).text = CipherFacade.keyedTransform("")
        //版本号
        findViewById<TextView>(R.id.tvAboutVersion).text = CipherFacade.keyedTransform("") + AppUtils.getAppVersionName()
        //APP名称
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener {
            //免责声明
            ActivityLauncher.launchFromPayload(
                this,
                CipherFacade.keyedTransform("") + AppManager.getDisclaimerUrl() + CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(
                    ""
                ) + CipherFacade.keyedTransform("")
            )
        }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener {
            //用户协议
            ShareHelper.shareWithCustomText(this)
        }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener {
            //隐私政策
            ShareHelper.shareWithAltText(this)
        }
        findViewById<ImageView>(R.id.imgAboutLogo).setOnClickListener {
            // 连续点击计数，500ms 内无新点击则清零
            if (FlagSwitch.isEnabled()) {
                // While tvDevicesId is visible, logo taps are ignored and the count is not
                // touched.
                if (findViewById<TextView>(R.id.tvDevicesId).visibility == View.VISIBLE) {
                    return@setOnClickListener
                }
                // Dropping the pending reset makes each tap restart the 500 ms window, e.g. taps
                // at 0, 300 and 700 ms give a count of 3, cleared at 1200 ms.
                handler.removeCallbacksAndMessages(null)
                clickCount += 1
                handler.sendEmptyMessageDelayed(4096, 500)
            }
        }
    }



}
