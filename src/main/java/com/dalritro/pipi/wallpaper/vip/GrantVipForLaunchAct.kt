/*
 * Runs the VIP offer page shown at app launch and hands off to MainActivity when it ends. A tap on
 * a product goes through an optional login dialog into startPayment, which builds a PayRequest for
 * PayManager; a successful payment calls dismissAndFinish, which shows a progress bar and
 * re-enters onBackPressed after one second. Back presses and the close icon go through exitHelper,
 * which picks a scene; the CLOSE scene plays a launch ad and then leaves. The mainOpened and
 * exiting flags stop MainActivity from being opened twice and stop the exit path from running
 * twice.
 */
package com.dalritro.pipi.wallpaper.vip

import unnamed.DialogBuilder
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import unnamed.AdListener
import unnamed.AdShower
import unnamed.BackPressHelper
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.PayResultNotifier
import unnamed.ResultCallback2
import unnamed.AppBootstrap
import unnamed.SlotState
import unnamed.CipherFacade
import unnamed.VipFinishListener

/**
 * 启动时认领会员页面
 */
class GrantVipForLaunchAct : BaseVipActivity(), VipFinishListener {

    /**
     * The helper is passed through the shared BaseVipActivity.eventHelper, not through Intent
     * extras, so it must be set before startActivity; the page later reads it for event properties
     * and payment.
     */
    companion object Launcher {
        /**
         * 启动页面
         * @param helper 事件埋点参数
         */
        fun start(context: Context, helper: EventHelper) {
            // 保存埋点参数，供页面读取
            BaseVipActivity.eventHelper = helper
            // 启动当前 Activity
            context.startActivity(Intent(context, GrantVipForLaunchAct::class.java))
        }
    }
    /**
     * 防止多次进入主页
     */
    private var mainOpened = false

    /**
     * 返回时的挽留处理
     */
    var exitHelper: BackPressHelper = BackPressHelper(this)

    /** 支付助手（管理支付流程） */
    private val payHelper = AliPayHelper(this)
    /**
     * 进入主页只能一次
     */
    private fun openMainOnce() {
        // Two paths can open MainActivity, the payHelper complete callback set in initData and
        // finishLaunch after the ad, so without this flag MainActivity could be started twice.
        if (!mainOpened) {
            mainOpened = true
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
        }
    }
    //点击关闭
    private fun onCloseClick(view: View) {
        // The close icon goes through the overridden onBackPressed, so it gets the same retention
        // handling and the same exiting guard as the system back key.
        onBackPressed()
    }
    /**
     * 关闭弹窗并开始退出倒计时
     */
    override fun dismissAndFinish(delayedMillis: Int) {
        // The popup held by WallPaperModuleHelper.popupReference is dismissed only if the
        // reference still holds one.
        PayResultNotifier.notifySuccess()
        WallPaperModuleHelper.popupReference?.get()?.apply { dismiss() }

        startExitCountdown()
    }
    /**
     * 开启退出倒计时
     */
    private fun startExitCountdown() {
        // 显示全局 loading
        AppManager.showProgressBar(CipherFacade.decode(""), activity = this)
        // After one second on the main looper, exitActivity hides the progress bar and calls
        // onBackPressed, so exitHelper picks the next scene instead of the page finishing
        // directly.
        Handler(Looper.getMainLooper()).postDelayed({ exitActivity() }, 1000)
    }
    /**
     * 显示启动广告
     */
    private fun showLaunchAd() {
        // Shows ad AD_11003 with no listener, so nothing on this page waits for it to end.
        AdShower.AdShowerBuilder(AdTag.AD_11003).build().show(this@GrantVipForLaunchAct)
    }
    /**
     * 退出页面
     */
    private fun exitActivity() {
        AppManager.hideProgressBar(this)
        onBackPressed()
    }
    //显示挽留弹窗
    private fun showRetainDialog(productBean: VipProductBean) {
        // Closing the retain dialog does nothing, and confirming it passes the chosen product
        // straight to startPayment.
        DialogBuilder(this)
            .setDialog(
                RetainVipDialog(
                    this,
                    productBean,
                    closeCallback = {},
                    openCallback = {
                        startPayment(it)
                    }
                )
            ).show()
    }
    /**
     * 发起支付
     * @param productBean 产品信息（非空）
     */
    private fun startPayment(productBean: VipProductBean) {
        //获取支付方式
        val payType = findViewById<VipProductView>(R.id.vipProductView).getPayType()
        // The custom tag is the decoded prefix plus the enum name of the selected pay type.
        Tag.addCustomTagWithCall(CipherFacade.decode("") + payType.name)

        // The properties record the product display name, the pay type code and the source page;
        // the page is an empty string when eventHelper is null.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                productBean.showGoodsName.toString(),
                payType.code,
                eventHelper?.fromPage ?: "")
        )

        // Only subscription products get payHelper prepared before the request is built.
        if (PayManager.isSubscription(productBean)) {
            payHelper.prepareForProduct(productBean)
        }
        val payArg = PayRequest(this, productBean)
        // On success the request calls dismissAndFinish(0); on failure it leaves the page as it
        // is, so the user can try again.
        payArg.setResultCallback(object : ResultCallback2<Int, Int> {
            override fun onSuccess(productCode: Int) {
                paySucceeded(productCode)
            }

            override fun onFailure(errorCode: Int) {
                payFailed(errorCode)
            }

            fun paySucceeded(productCode: Int) {
                dismissAndFinish(0)
            }

            fun payFailed(errorCode: Int) {}
        })
        payArg.setPayType(payType)
        // apply sets payMode on the shared eventHelper and returns that same object, or null when
        // there is none.
        payArg.setEventHelper(eventHelper?.apply { payMode = payType })
        payArg.setAliPayHelper(payHelper)
        // The agreement checkbox is looked up inside VipProductView and attached to the request.
        payArg.setCheckBox(findViewById<VipProductView>(R.id.vipProductView).findViewById<CheckBox>(R.id.cbAgree))

        PayManager.pay(payArg)
    }
    /**
     * 完成关闭（页面）
     */
    private fun finishLaunch() {
        // 说明：避免重复退出页面
        if (exiting) return
        // The flag is set before tracking and loading the ad, so back presses while the ad loads
        // or plays return early in onBackPressed.
        exiting = true

        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventHelper?.fromPage ?: "")
        )

        // The ad callback calls super.onBackPressed, which skips this class's override and its
        // exitHelper step, and then opens MainActivity once; any exception is only printed.
        loadLaunchAd {
            try {
                super.onBackPressed()

                // 跳转主页
                openMainOnce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 广告结束后移除页面loading
     */
    private fun removeFromStack() {
        // 隐藏全局 loading
        AppManager.hideProgressBar(this)
    }
    /**
     * 加载启动广告
     * @param onFinish 广告结束后执行的回调
     */
    fun loadLaunchAd(onFinish: () -> Unit) {
        // 显示全局 loading
        AppManager.showProgressBar(CipherFacade.decode(""), activity = this)

        // The closed, failed, skipped and show-failed callbacks each hide the progress bar and
        // then run onFinish; a click only hides the progress bar and leaves onFinish to a later
        // callback.
        AdShower.AdShowerBuilder(
            AdTag.AD_11003,
        ).setListener(object : AdListener() {
            override fun onAdClosed(adShower: AdShower) {
                removeFromStack()
                onFinish()
            }

            override fun onAdFailed(adShower: AdShower) {
                removeFromStack()
                onFinish()
            }

            override fun onAdSkipped(adShower: AdShower) {
                removeFromStack()
                onFinish()
            }

            override fun onAdShowed(adShower: AdShower) {
                // When the ad is ready, it is placed in flLaunch4Ad and the llLaunchAd wrapper is
                // made visible.
                val adContainer = SlotState()
                adContainer.setContainer(findViewById<FrameLayout>(R.id.flLaunch4Ad))
                findViewById<LinearLayout>(R.id.llLaunchAd)?.apply {
                    visibility = View.VISIBLE
                }
                adShower.showInContainer(this@GrantVipForLaunchAct, adContainer)
            }

            override fun onAdShowFailed(adShower: AdShower) {
                removeFromStack()
                onFinish()
            }

            override fun onAdClicked(adShower: AdShower) {
                removeFromStack()
            }
        }).build().show(this)
    }
    /**
     * Once exiting is set, every back press is ignored; otherwise exitHelper decides the scene,
     * CLOSE leads to the ad and exit, PAY_SUCCESSFUL repeats the success exit, and any other scene
     * does nothing here.
     */
    override fun onBackPressed() {
        // 说明：优先判断是否退出页面
        if (exiting) return

        exitHelper.handleBackPress(eventHelper) { scene ->
            when (scene) {
                Detain4ClickBackScene.CLOSE -> {
                    finishLaunch()
                }

                Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                    dismissAndFinish(0)
                }

                else -> {}
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // The views are looked up after super.onDestroy, and the safe call skips release when the
        // product view is not found.
        findViewById<VipProductView>(R.id.vipProductView)?.apply { release() }
        payHelper.release()
    }
    override fun onStart() {
        super.onStart()
        // The view event is sent on every onStart, so it fires again each time the page returns to
        // the foreground.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventHelper?.fromPage ?: "")
        )
    }
    /**
     * 防止多次退出
     */
    private var exiting = false
    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // 显示启动广告
        showLaunchAd()

        // The complete callback leaves through super.onBackPressed, which bypasses the retention
        // logic, and then opens MainActivity through the shared once-only guard.
        payHelper.bindEventHelper(eventHelper)
        payHelper.setCompleteCallback {
            super.onBackPressed()
            openMainOnce()
        }
    }
    /**
     * 初始默认场景
     */
    override fun initVipScene() {
        super.initVipScene()
        // The base scene is set up first and then replaced with LAUNCH_VIP on the product view.
        findViewById<VipProductView>(R.id.vipProductView).setScene(VipProductView.Scene.LAUNCH_VIP)
    }
    /**
     * 初始化事件
     */
    override fun initEvent() {
        // Each tap on the product view's open button resets exitHelper and logs the product before
        // payment starts.
        super.initEvent()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onCloseClick(it) }

        //认领会员
        findViewById<VipProductView>(R.id.vipProductView).setOpenVipCallback { bean ->
            exitHelper.reset()

            // 记录产品统计
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    bean.showGoodsName.toString(),
                    findViewById<VipProductView>(R.id.vipProductView).getPayType().code,
                    eventHelper?.fromPage ?: "")
            )

            // 未登录时先登录再支付
            if (AppBootstrap.isRequestSucceeded() && !AppManager.isUserLoggedIn()) {
                // Login is asked for only when the AppBootstrap request succeeded and no user is
                // logged in; the dialog cannot be cancelled, and payment continues only after a
                // successful login.
                DialogBuilder(this)
                    .setCancelable(false)
                    .setDialog(
                        LoginDialog(this).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallBack {
                            override fun onLoginSuccess() = startPayment(bean)
                        })
                    )
                    .show()
            } else {
                startPayment(bean)
            }
        }

    }
    override fun getLayoutId(): Int {
        // The layout must contain vipProductView, imgClose, flLaunch4Ad and llLaunchAd, because
        // this class looks all of them up.
        return R.layout.activity_vip_for_launch
    }
}
