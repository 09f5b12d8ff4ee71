/*
 * Runs the launcher screen's start-up as a fixed chain of steps, then picks where to go next.
 * Every step runs on the main-looper handler and ends by posting the next LaunchMessage. The order
 * is INIT, REQUEST_AB_CODE, REQUEST_MAIN_TAB, REQUEST_AD_SWITCH, REQUEST_APP_CONFIG,
 * REQUEST_PLATFORM_INFO, REQUEST_USER_INFO, REQUEST_VIDEO_RINGTONE_INFO, then EXECUTE_AD_AND_GO.
 * Each HttpClient step posts the next message on success and on failure alike, so a failed request
 * only leaves its setting unapplied. The last step either opens the launch VIP page or shows a
 * launch ad and then routes by the intent, and isNavigated lets only one of these exits happen.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.appconfig.VideoRingtoneConfig
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.vip.GrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipForLaunchAct
import com.dalritro.pipi.wallpaper.widget.Widget4DynamicWallpaperManager
import com.dalritro.pipi.wallpaper.widget.WidgetPopHelper
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.json.JSONObject
import unnamed.AdViewBinder
import unnamed.SlotState
import unnamed.AdListener
import unnamed.AdShower
import unnamed.SdkCore
import unnamed.AnalyticsInit
import unnamed.ApiCallbacks
import unnamed.AppConfigInit
import unnamed.ResultCallback
import unnamed.DeviceInitializer
import unnamed.ErrorDispatcher
import unnamed.ErrorListener
import unnamed.EventBus2
import unnamed.FirstLaunchState
import unnamed.HttpClient
import unnamed.IntentLogger
import unnamed.LaunchTracker
import unnamed.MainTabsProvider
import unnamed.NotifyHandler
import unnamed.OperationScheduler
import unnamed.PageIntentFactory
import unnamed.PrefetchManager
import unnamed.PrivacyStateListener
import unnamed.AppBootstrap
import unnamed.CipherFacade
import unnamed.VideoRingtoneManager

/**
 * Bound to one MyLauncherActivity. start() begins the chain and release() drops any step still
 * queued on the handler.
 */
class LauncherPresenter(var activity: MyLauncherActivity) {
    //标记当前是否已经跳转操作
    private var isNavigated = false

    /**
     * Because the handler uses the main looper, each step runs on the main thread whatever thread
     * a callback arrives on. Each branch only starts one step, and the following step is posted
     * from that step's callback.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                LaunchMessage.INIT.code -> initApp()
                LaunchMessage.REQUEST_AB_CODE.code -> {
                    prefetchTabs()
                }
                LaunchMessage.REQUEST_MAIN_TAB.code -> {
                    refreshWidgets()
                    requestSwitchConfig()
                }
                LaunchMessage.REQUEST_AD_SWITCH.code -> {
                    requestAdOpenState()
                }
                LaunchMessage.REQUEST_APP_CONFIG.code -> {
                    requestAppConfig()
                }
                LaunchMessage.REQUEST_PLATFORM_INFO.code -> {
                    requestPlatformInfo()//初始化广告平台
                }
                LaunchMessage.REQUEST_USER_INFO.code -> {
                    loadUserInfo()
                }
                LaunchMessage.REQUEST_VIDEO_RINGTONE_INFO.code -> {
                    requestVideoRingtoneInfo()
                }
                // The pay-in-progress flag is cleared just before the launch decision, so the
                // decision never sees it left set from an earlier flow.
                LaunchMessage.EXECUTE_AD_AND_GO.code -> {
                    PayManager.payInProgress = false
                    decideLaunch()
                }
            }
        }
    }

    /**
     * The VIP status is only logged here. The chain continues after VideoRingtoneManager finishes
     * loading its config, and no other path out of this step is shown.
     */
    private fun loadUserInfo() {
        AppManager.requestSwitchStatus(object : AppManager.StatusListener {
            override fun onResult(vipStatus: Int) {
                Tag.logWithTag(CipherFacade.keyedTransform("") + vipStatus)
                VideoRingtoneManager.loadConfig(object : VideoRingtoneManager.FinishListener {
                    override fun onFinish() {
                        postMessage(LaunchMessage.REQUEST_VIDEO_RINGTONE_INFO)
                    }
                })
            }
        })
    }

    /**
     * 获取广告开关
     */
    private fun requestAdOpenState() {
        // A fresh HttpClient is made for each request, as in the other fetch steps.
        val client = HttpClient()
        client.fetchAdState(object : ApiCallbacks.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                val adBean: AdBean? = if (response != null) {
                    GsonUtils.fromJson(response.optString(CipherFacade.keyedTransform("")), AdBean::class.java)
                } else {
                    null
                }
                Tag.logDefault(CipherFacade.keyedTransform("") + adBean?.adOpenState)
                //广告总开关状态，开关;0禁用广告，1启用；默认为1
                val adOpenState = adBean?.adOpenState ?: 1
                // Any value other than 0 or 1 matches neither branch and leaves the ad state as
                // AdManager already had it.
                when (adOpenState) {
                    0 -> {
                        AdManager.disableAd()
                    }
                    1 -> {
                        AdManager.enableAd()
                    }
                }
                postMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }

            override fun onFail(error: JSONObject?) {
                Tag.logDefault(CipherFacade.keyedTransform(""))
                postMessage(LaunchMessage.REQUEST_APP_CONFIG)
            }
        })
        // The timer restarts as soon as the request is sent, without waiting for its response.
        AdManager.restartTimer()
    }

    /**
     * The ads flag is cleared first, so nothing treats ads as on before the ad switch is known.
     * Everything after startSession runs at once, without waiting for its callback.
     */
    private fun initApp() {
        // Init ad status
        MainActivityAdManage.setAdEnabled(false)
        // Restore widgets
        Widget4DynamicWallpaperManager.restoreWidgets(activity)
        AdViewBinder.loadViews()
        AnalyticsInit.init(activity.application)
        AppConfigInit.init()

        DeviceInitializer.init(activity.applicationContext)
        // Process intent
        IntentLogger.logIntent(activity.intent)
        // A missing extra becomes an empty class name rather than null before it goes to
        // MainTabsProvider.
        val className = activity.intent.getStringExtra(CipherFacade.keyedTransform("")) ?: ""
        MainTabsProvider.setSelectedClassName(className)
        // The chain continues only from inside the session callback and then the login or privacy
        // flow. Until both report back, REQUEST_AB_CODE is never posted.
        AppBootstrap.startSession(object : ResultCallback<Int> {
            override fun call(status: Int) {
                initWithCallback {
                    PayManager.getVipProduct4SinglePay()
                    postMessage(LaunchMessage.REQUEST_AB_CODE)
                }
            }
        })

        // Errors reported through ErrorDispatcher are only logged with their code and method name.
        ErrorDispatcher.setListener(object : ErrorListener {
            override fun onError(i: Int, method: String?) {
                Tag.logWithTag(CipherFacade.keyedTransform("") + i + CipherFacade.keyedTransform("") + method)
            }
        })
        PiPiABManager.postAB(PiPiABEnum.All)
        NewAppWidgetManager.initialize(activity.applicationContext)
    }

    /**
     * onDone can be reached from several callbacks for one ad, for example onAdClosed followed by
     * onAdFinish. Callers pass navigateNext, whose isNavigated guard keeps that to a single
     * navigation.
     */
    private fun showLaunchAd(onDone: () -> Unit) {
        val builder = AdShower.AdShowerBuilder(AdTag.AD_11001)
        builder.setListener(object : AdListener() {
            var callbackEnabled = true

            override fun onAdShowed(d: AdShower) {
                // The ad goes into the flLaunch4Ad frame, and its llLaunchAd parent is shown
                // before the ad is drawn into it.
                val adContainer = SlotState()
                adContainer.setContainer(activity.findViewById<FrameLayout>(R.id.flLaunch4Ad))

                activity.findViewById<ConstraintLayout>(R.id.llLaunchAd).visibility = View.VISIBLE
                d.showInContainer(
                    activity,
                    adContainer
                )
            }

            override fun onAdClosed(d: AdShower) {
                if (callbackEnabled) {
                    onDone()
                }
            }

            override fun onAdFailed(d: AdShower) {
                if (callbackEnabled) {
                    onDone()
                }
            }

            override fun onAdShowFailed(d: AdShower) {
                super.onAdShowFailed(d)
                if (callbackEnabled) {
                    onDone()
                }
            }

            // Unlike the other end callbacks, this one does not check callbackEnabled.
            override fun onAdFinish(d: AdShower) {
                onDone()
            }
        })
        builder.build().show(activity)
    }

    private fun prefetchTabs() {
        // The tab index from the prefetch is not used, and any result moves the chain on.
        PrefetchManager.prefetch(object : ResultCallback<Int> {
            override fun call(tabIndex: Int) {
                postMessage(LaunchMessage.REQUEST_MAIN_TAB)
            }
        })
    }

    /**
     * The parsed MainTabBean is stored even when it is null after a null response. On failure
     * nothing is stored, and either way the ad switch is fetched next.
     */
    private fun requestSwitchConfig() {
        val client = HttpClient()
        client.fetchAdSwitch(object : ApiCallbacks.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                val mainTabBean: MainTabBean? = if (response != null) {
                    GsonUtils.fromJson(response.optString(CipherFacade.keyedTransform("")), MainTabBean::class.java)
                } else {
                    null
                }
                Tag.logWithTag(CipherFacade.keyedTransform(""))
                AppManager.setMainTabBean(mainTabBean)
                postMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }

            override fun onFail(error: JSONObject?) {
                Tag.logWithTag(CipherFacade.keyedTransform(""))
                postMessage(LaunchMessage.REQUEST_AD_SWITCH)
            }
        })
    }

    /**
     * Only the message code is sent, with no payload, so every step reads what it needs from
     * shared managers.
     */
    private fun postMessage(message: LaunchMessage) {
        handler.sendEmptyMessage(message.code)
    }

    private fun refreshWidgets() {
        OperationScheduler.refreshAll()
        // The widget pop-up shows only on a plain launch, not one opened from a ringtone,
        // recommendation, push or notify intent.
        if (isPlainLaunch()) {
            WidgetPopHelper.showPop(activity)
        }
    }

    fun release() {
        // A null token removes every pending message and callback on this handler, which stops the
        // chain at its current step.
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        postMessage(LaunchMessage.INIT)
    }

    fun requestPlatformInfo() {
        AdManager.fetchPlatformInfo {
            postMessage(LaunchMessage.REQUEST_USER_INFO)
        }
    }

    /**
     * onReady always continues, but onResult continues only when the result is false. A true
     * result leaves continuation to onReady.
     */
    fun initWithCallback(onDone: () -> Unit) {
        SdkCore.startLoginFlow(activity, object : PrivacyStateListener {
            override fun onReady() {
                onDone()
            }

            override fun onResult(result: Boolean) {
                if (!result) {
                    onDone()
                }
            }
        })
    }

    fun requestAppConfig() {
        val client = HttpClient()
        client.fetchAppConfig(object : ApiCallbacks.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                Tag.logWithTag(CipherFacade.keyedTransform("") + response)
                // A response without the field, or a null response, still overwrites
                // innerAdConfig, possibly with null. A failure leaves the previous value.
                val config: InnerAdConfigBean? =
                    if (response != null) {
                        GsonUtils.fromJson(
                            response.optString(CipherFacade.keyedTransform("")),
                            InnerAdConfigBean::class.java
                        )
                    } else {
                        null
                    }
                AdManager.innerAdConfig = config
                postMessage(LaunchMessage.REQUEST_PLATFORM_INFO)
            }

            override fun onFail(error: JSONObject?) {
                Tag.logWithTag(CipherFacade.keyedTransform("") + error)
                postMessage(LaunchMessage.REQUEST_PLATFORM_INFO)
            }
        })
    }

    private fun requestVideoRingtoneInfo() {
        val client = HttpClient()
        client.fetchVideoRingtone(object : ApiCallbacks.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                val videoRingtoneConfigBean: VideoRingtoneConfig? = if (response != null) {
                    GsonUtils.fromJson(response.optString(CipherFacade.keyedTransform("")), VideoRingtoneConfig::class.java)
                } else {
                    null
                }
                // The ringtone config is stored only when it parses to non-null, so a failure or
                // empty response keeps whatever AppManager already had.
                videoRingtoneConfigBean?.let {
                    AppManager.setVideoRingtoneConfig(it)
                }
                postMessage(LaunchMessage.EXECUTE_AD_AND_GO)
            }

            override fun onFail(error: JSONObject?) {
                Tag.logDefault(CipherFacade.keyedTransform(""))
                postMessage(LaunchMessage.EXECUTE_AD_AND_GO)
            }
        })
    }

    private fun decideLaunch() {
        LaunchTracker.track(activity)

        // Users with basic VIP skip ads and the VIP page entirely. In app-style mode everyone else
        // sees the launch ad.
        if (AppManager.hasBasicVip()) {
            navigateNext()
        } else {
            if (AppManager.isAppStyleEnabled()) { //App类型新IAA，直接展示广告
                showLaunchAd { navigateNext() }
            } else if (!FirstLaunchState.isFirstLaunch()
                && isPlainLaunch()
                && !AppManager.hasAnyVipType()
                && (AppManager.isIapMode()
                        || (AppManager.isIaaMode() && !AppManager.isFirstDay())) //新IAA首日，打开App不弹启动会员页
            ) {
                // The launch VIP page needs all of these: not the first launch, a plain launch, no
                // VIP of any type, and either IAP mode or IAA mode after the first day.
                launchGrantVip()
            } else {
                showLaunchAd { navigateNext() }
            }
        }
    }

    private fun isPlainLaunch(): Boolean {
        // The && terms group before the ||, so an event intent alone makes this true. Example:
        // with the ringtone feature enabled and an event intent, the && group is false but the
        // result is true.
        var result: Boolean = (!VideoRingtoneManager.isEnabled()
                && !DayRecommendActivity.hasFlagInIntent(activity.intent)
                && !PushNotificationCustomManager.isPushIntent(activity.intent)
                && !(NotifyHandler.isNotifyIntent(activity.intent)))
                || EventBus2.isEventIntent(activity.intent)
        return result
    }

    /**
     *  启动会员页
     */
    private fun launchGrantVip() {
        // Marking isNavigated here also stops a later launch-ad callback from calling
        // navigateNext.
        if (isNavigated) return
        isNavigated = true
        val helper = EventHelper()
        helper.fromPage = PageTag.LAUNCH.des
        GrantVipForLaunchAct.start(activity, helper)
        // In the code shown, only this path marks the first launch as done.
        FirstLaunchState.markLaunched()
        activity.finish()
    }

    /**
     *  页面跳转
     */
    private fun navigateNext() {
        if (isNavigated) return
        isNavigated = true

        // The branches are checked in order and the first match wins. An intent with both the
        // day-recommend flag and a push marker opens only the day-recommend page.
        if (AppManager.isSavedCountOne() && VideoRingtoneManager.isEnabled()) {
            VideoRingtoneManager.openFrom(activity)
        } else if (DayRecommendActivity.hasFlagInIntent(activity.intent)) {
            //动态壁纸到站页
            DayRecommendActivity.launch(activity, true)
        } else if (PushNotificationCustomManager.isPushIntent(activity.intent)) {
            PushNotificationCustomManager.openTargetPage(activity,activity.intent)
        } else if (NotifyHandler.isNotifyIntent(activity.intent)) {
            NotifyHandler.handleNotifyIntent(activity,activity.intent)
        } else if (EventBus2.isEventIntent(activity.intent)) {
            val targetPage =
                activity.intent.getIntExtra(CipherFacade.keyedTransform(""), 0)
            activity.startActivity(
                PageIntentFactory.create(
                    activity,
                    targetPage
                )
            )

        } else {
            // The boolean extra is copied from the launch intent into the MainActivity intent, and
            // it is false when absent.
            val hotSpot = activity.intent.getBooleanExtra(CipherFacade.keyedTransform(""), false)
            val mainIntent = Intent(activity, MainActivity::class.java)
            mainIntent.putExtra(CipherFacade.keyedTransform(""), hotSpot)
            activity.startActivity(mainIntent)
        }
        // The launcher finishes after every branch, so it never stays in the back stack.
        activity.finish()
    }
    /**
     * Sets the shared BaseVipActivity.eventHelper before opening GrantVipAct with a boolean extra,
     * then finishes the launcher. Any exception is only printed.
     */
    private fun openVipAct(activity: MyLauncherActivity) {
        try {
            BaseVipActivity.eventHelper = EventHelper().apply {
                fromPage = CipherFacade.keyedTransform("")
            }
            val intent = Intent(activity, GrantVipAct::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), true)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
