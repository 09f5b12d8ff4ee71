/*
 * Detects when the app leaves and re-enters the foreground by counting started activities, and on
 * return may lay a full-screen ad over the current activity. When the count falls to zero,
 * onEnterBackground schedules a delayed main-thread message that sets adReady. onActivityStarted
 * then runs onEnterForeground, which cancels that message and passes a chain of checks before it
 * shows the ad or posts MainVisibleEvent. The four flags are shared between the lifecycle
 * callbacks, the handler and the ad listener.
 */
package unnamed

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.jpush.android.api.JPushInterface
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.recommend.popular.PopularRecommendActivity
import org.greenrobot.eventbus.EventBus

object AppForegroundTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities that are started and not yet stopped. For example, A starts (1), B starts
     * (2), A stops (1), B stops (0), and the last stop starts the background path.
     */
    var activityCount = 0
    /**
     * Time in milliseconds the app must stay in the background before adReady is set.
     */
    var delayMillis = 5000L
    /**
     * True from onEnterBackground until the next onEnterForeground; while it is set, the ad
     * callbacks post no AdClosedEvent.
     */
    var inBackground = false
    /**
     * While set, the handler does not mark an ad ready and the next return to the foreground only
     * clears the flags.
     */
    private var adRequested = false
    var adReady = false
    /**
     * The only message code the handler acts on.
     */
    private const val MSG_CHECK_BACKGROUND = 65537
    // 在后台停留 delayMillis 后，标记回到前台时可展示全屏广告
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // With the 5000 ms default, returning after 3 s removes the message before it fires,
            // so no ad is shown; returning after 6 s finds adReady set.
            if (msg.what == MSG_CHECK_BACKGROUND && !adRequested) {
                adReady = true
                Tag.log(CipherFacade.keyedTransform(""))
            }
        }
    }

    /**
     * Suppresses the ad for the current background cycle; onEnterForeground clears the flag.
     */
    fun markAdRequested() {
        adRequested = true
    }

    private fun onEnterBackground(activity: Activity) {
        inBackground = true
        Tag.log(CipherFacade.keyedTransform(""))
        // Drops any earlier pending check so that only one timer runs and it restarts from this
        // moment.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(MSG_CHECK_BACKGROUND, delayMillis)
    }

    /**
     * Matches the class name against a transformed string and also requires the privacy flag to be
     * saved.
     */
    private fun isSplashActivity(activity: Activity?): Boolean {
        val cn = activity?.javaClass?.name
        return cn == CipherFacade.keyedTransform("") &&
                PrivacyPolicyManager.getInstance().isFlagSaved
    }

    /**
     * Clears both flags so each background cycle decides afresh.
     */
    private fun resetAdState() {
        adRequested = false
        adReady = false
    }

    private fun isMainActivity(activity: Activity): Boolean =
        activity.javaClass.name == MainActivity::class.java.name

    /**
     * Compares by localClassName, so any tracked instance of the same class counts as a match.
     */
    private fun isRegisteredActivity(activity: Activity): Boolean {
        for (ci in ActivityUtils.getActivityList()) {
            if (ci.localClassName == activity.localClassName) return true
        }
        return false
    }

    private fun onEnterForeground(activity: Activity) {
        inBackground = false
        Tag.log(CipherFacade.keyedTransform("") + activity.localClassName)
        // Cancels the pending check; if it has not fired yet, adReady stays false.
        handler.removeCallbacksAndMessages(null)
        if (adRequested) {
            resetAdState()
            return
        }
        // For an untracked activity, the method returns here with both flags unchanged.
        if (!isRegisteredActivity(activity)) return
        // Activities that are not BaseActivity, or that refuse, end the cycle with no ad.
        if (!shouldShowAd(activity)) {
            resetAdState()
            return
        }
        // MainActivity has its own ads turned off here even if adReady later turns out to be
        // false.
        if (isMainActivity(activity)) {
            Tag.log(CipherFacade.keyedTransform(""))
            MainActivityAdManage.setAdEnabled(false)
        }
        val viewModel = PopularRecommendActivity.Companion

        // No ad is shown while the popular recommend page is visible with auto-scroll on.
        if (viewModel.getAutoScrollEnabled() && viewModel.getPageVisible()){
            resetAdState()
            return
        }
        // 回到前台主动清徽章
        JPushInterface.setBadgeNumber(activity.applicationContext, 0)
        // Flags are reset before the ad is shown, so a later start in the same cycle cannot show
        // it again.
        if (adReady) {
            resetAdState()
            Tag.log(CipherFacade.keyedTransform(""))
            showFullScreenAd(activity)
        } else {
            notifyMainActivityVisible()
        }
    }

    /**
     * Builds a FULL AdShower. When the ad shows, a full-screen layout is added to the window's
     * decor view and the ad is rendered into its flAdRoot container. The listener keeps container
     * and view so that close, skip and failure can remove the overlay; they stay null if
     * onAdShowed never ran, which makes removal a no-op.
     */
    private fun showFullScreenAd(activity: Activity) {
        var container: ViewGroup? = null
        var view: View? = null
        AdShower.AdShowerBuilder(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), AdType.FULL)
            .setListener(object : AdListener() {
                override fun onAdShowed(adShower: AdShower) {
                    try {
                        container = activity.window.decorView as ViewGroup
                        val raw = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_ad_full_screen, null)
                        view = raw
                        container?.addView(
                            raw,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        adShower.showInContainer(activity, SlotState().apply {
                            setContainer(raw.findViewById(com.dalritro.pipi.wallpaper.R.id.flAdRoot))
                        })
                    } catch (e: Exception) {
                    }
                }

                // Posts the close event only while the app is in the foreground, then checks
                // whether MainActivity is on top.
                override fun onAdFinish(adShower: AdShower) {
                    if (!inBackground) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                    notifyMainActivityVisible()
                }

                override fun onAdClosed(adShower: AdShower) {
                    container?.removeView(view)
                    if (!inBackground) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                    notifyMainActivityVisible()
                }

                // Unlike close and finish, skip and failure do not post MainVisibleEvent.
                override fun onAdSkipped(adShower: AdShower) {
                    container?.removeView(view)
                    if (!inBackground) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                }

                override fun onAdFailed(adShower: AdShower) {
                    container?.removeView(view)
                    if (!inBackground) {
                        EventBus.getDefault().post(AdClosedEvent())
                    }
                }

                override fun onAdLoaded(adShower: AdShower) {
                    AdManager3.preLoadAd()
                }
            })
            .build()
            .show(activity)
    }

    private fun notifyMainActivityVisible() {
        if (ActivityUtils.getTopActivity() is MainActivity) {
            // 如果当前页面是 MainActivity，发送事件通知
            EventBus.getDefault().post(MainVisibleEvent())
        }
    }

    private fun shouldShowAd(activity: Activity): Boolean =
        if (activity is BaseActivity) activity.allowsForegroundAd() else false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Destroying the splash activity after the privacy flag is saved exits the whole app.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (isSplashActivity(activity)) AppUtils.exitApp()
    }

    override fun onActivityStarted(activity: Activity) {
        // Incremented before the foreground check, so the count is at least 1 when
        // onEnterForeground runs.
        activityCount++
        Tag.log(CipherFacade.keyedTransform("") + activity.localClassName)
        if (inBackground) onEnterForeground(activity)
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        activityCount--
        Tag.log(CipherFacade.keyedTransform("") + activity.localClassName)
        // The check uses <= 0, so a count that has gone below zero still takes the background
        // path.
        if (activityCount <= 0) onEnterBackground(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
