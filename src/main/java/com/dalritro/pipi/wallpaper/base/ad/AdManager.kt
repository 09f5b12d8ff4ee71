/*
 * Decides whether ads may show and refreshes that decision from the server. A main-thread handler
 * calls loadAdConfig on a timer, and the result sets adEnabled and is broadcast as an
 * AdSwitchEvent over EventBus. shouldShowAd then reads that flag. tryConsumeChance keeps a daily
 * counter stored as DailyChance JSON in SPUtils, and fetchPlatformInfo fills platformInfo, which
 * isSpecialChannelPromotion matches against AppConfig2.channel. The refresh cycle starts only once
 * restartTimer has queued the first message.
 */
package com.dalritro.pipi.wallpaper.base.ad

import unnamed.requestAdConfig
import unnamed.requestPlatformInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.bean.AdBean
import com.dalritro.pipi.wallpaper.base.ad.bean.InnerAdConfigBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AdShower
import unnamed.AdSwitchEvent
import unnamed.ApiCallbacks.RedPackageCallback
import unnamed.ApiEndpoints
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.VipPopupRecord

/**
 * A single shared instance, so every caller reads and writes the same flag, config and timer
 * state.
 */
object AdManager {

    const val MSG_WHAT_REFRESH = 0x1000
    /**
     * Delay between config refreshes, in milliseconds; the default 3600000 is one hour.
     */
    var intervalMillis = 3600000L

    /**
     * Starts as true, so ads count as enabled until a loaded config with state 0 turns them off.
     */
    var adEnabled = true

    var innerAdConfig: InnerAdConfigBean? = null

    var adProvider: AdShower? = null

    var platformInfo: PlatformInfo? = null

    /**
     * Bound to the main looper, so each refresh is requested and rescheduled on the UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadAdConfig()
            // 本次执行完定时下次执行
            removeCallbacksAndMessages(MSG_WHAT_REFRESH)
            // Queues the next refresh, so once restartTimer starts the cycle it keeps repeating
            // every intervalMillis.
            sendEmptyMessageDelayed(MSG_WHAT_REFRESH, this@AdManager.intervalMillis)
        }
    }

    /**
     * 启用广告
     */
    fun enableAd() {
        adEnabled = true
    }

    /**
     * 禁用广告
     */
    fun disableAd() {
        adEnabled = false
    }

    fun loadAdConfig() {
        val api = ApiEndpoints()
        api.requestAdConfig(object : RedPackageCallback {
            override fun onError(response: JSONObject?) {
                Tag.logDefault(CipherFacade.de(""))

            }

            override fun onSuccess(response: JSONObject?) {
                // A null response gives a null bean, which the default below treats as "on".
                val adBean = if (response == null) {
                    null
                } else {
                    val body = response.optString(CipherFacade.de(""))
                    GsonUtils.fromJson(body, AdBean::class.java)
                }

                // A missing bean or field falls back to 1, so a bad body enables ads.
                val adSwitchState = adBean?.adOpenState ?: 1
                Tag.logDefault(CipherFacade.de("") + adSwitchState)

                // Any state other than 0 or 1 leaves adEnabled as it was and posts no event.
                when (adSwitchState) {
                    0 -> { // 关闭
                        AdManager.disableAd()
                        EventBus.getDefault().post(AdSwitchEvent(false))
                    }
                    1 -> { // 打开
                        AdManager.enableAd()
                        EventBus.getDefault().post(AdSwitchEvent(true))
                    }
                }
            }
        })
    }

    fun shouldShowAd(): Boolean {
        // isAllowed always returns true, so the result follows adEnabled alone.
        return adEnabled && isAllowed()
    }

    private fun isAllowed(): Boolean {
        return true
    }

    /**
     * Returns true only when a non-first-day user may use a chance today. Users whose info is
     * null, or whose firstDay is true, get false and leave the store untouched.
     */
    fun tryConsumeChance(): Boolean {
        var result = false
        // 首日用户不消耗次数，直接返回 false
        val userInfo = AppManager.getDevicesUserInfo()
        if (userInfo != null) {
            Tag.logWithTag(CipherFacade.de("") + userInfo.firstDay + " ")
            if (!userInfo.firstDay) {
                val json = SPUtils.getInstance().getString(CipherFacade.de(""))
                var chancesNum: Int
                if (!TextUtils.isEmpty(json)) {
                    val chance = GsonUtils.fromJson(json, DailyChance::class.java)
                    // 判断是否是当日
                    val today = getToday()
                    // A record already dated today returns false, so at most one chance is used
                    // per day.
                    if (chance.curDate == today) {
                        Tag.logWithTag(CipherFacade.de(""))
                        return false
                    }
                    // If yesterday's record held 2, the result is true and 1 is saved with today's
                    // date; a record holding 0 gives false and stays at 0.
                    chancesNum = chance.chanceNum
                    Tag.logWithTag(CipherFacade.de("") + chancesNum)
                    result = chancesNum > 0
                    chancesNum -= 1
                    saveChance(chancesNum.coerceAtLeast(0))

                } else {
                    // With no stored record, the first call succeeds and seeds the store with 2
                    // chances dated today.
                    result = true
                    Tag.logWithTag(CipherFacade.de(""))
                    saveChance(2)
                }

            }
        }
        return result
    }


    /**
     * 将某天有x次弹窗消耗机会记录到sp
     */
    private fun saveChance(num: Int) {
        // Stamps the count with today's date, which the same-day check in tryConsumeChance
        // compares against.
        val chance = DailyChance(num, getToday())
        val spValue = GsonUtils.toJson(chance)
        SPUtils.getInstance().put(CipherFacade.de(""), spValue)
    }

    private fun getToday(): String {
        // The date string comes from a pattern in Locale.CHINA; records only match when the
        // formatted strings are identical.
        return SimpleDateFormat(CipherFacade.de(""), Locale.CHINA).format(
            Date()
        )
    }

    fun restartTimer() {
        // Clears any pending refresh before queuing a new one, so repeated calls don't stack
        // timers.
        handler.removeCallbacksAndMessages(MSG_WHAT_REFRESH)
        handler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH, AdManager.intervalMillis)
        Tag.logDefault(CipherFacade.de("") + AdManager.intervalMillis + CipherFacade.de(""))
    }

    fun showAdView() {
        // Does nothing when no activity is in front.
        val top = ActivityUtils.getTopActivity() ?: return
        val decorView = top.window.decorView as ViewGroup

        // Removes the view with id clProgressRoot from the decor view, if present, before adding
        // the ad view.
        decorView.findViewById<ViewGroup>(R.id.clProgressRoot)?.also {
            decorView.removeView(it)
        }

        // Inflated with no parent and attached straight to the top activity's decor view, so it
        // lies over that activity's content.
        val adView = LayoutInflater.from(top).inflate(R.layout.layout_ad_view, null)
        adView.findViewById<ConstraintLayout>(R.id.adVipEntry)
            .setOnClickListener { onVipEntryClick(it) }
        decorView.addView(adView)

    }

    private fun onVipEntryClick(view: View) {
    }

    data class DailyChance(var chanceNum: Int = 0, var curDate: String = "")

    /**
     * 广告配置项
     */
    @Keep
    data class PlatformInfo(var specialChannelPromotionPlatform: String)

    /**
     * The callback runs after both success and error. An error keeps the previous platformInfo,
     * while a null success response clears it to null.
     */
    fun fetchPlatformInfo(callback: () -> Unit) {
        val api = ApiEndpoints()
        api.requestPlatformInfo(object : RedPackageCallback {
            override fun onError(response: JSONObject?) {
                callback()
            }

            override fun onSuccess(response: JSONObject?) {
                // 请求到了配置值
                Tag.logWithTag(CipherFacade.de("") + response?.toString())
                val body =
                    response?.optString(CipherFacade.de(""))
                platformInfo = if (response == null) {
                    null
                } else {
                    GsonUtils.fromJson(body, PlatformInfo::class.java)
                }
                callback()
            }

        })
    }

    /**
     * 判断是否特殊活动渠道推广
     */
    fun isSpecialChannelPromotion(): Boolean {
        // Returns false when either the local channel or the server list is null or empty.
        val localChannel = AppConfig2.channel ?: return false
        val specialChannel = platformInfo?.specialChannelPromotionPlatform ?: return false
        if (TextUtils.isEmpty(localChannel) || TextUtils.isEmpty(specialChannel)) {
            return false
        }
        val find =
            specialChannel.split(CipherFacade.de("")).find { it == localChannel }
        return find != null
    }

    /** `AdManager.instance`: the form some callers use. */
    val instance: AdManager get() = this
}

/** `AdManager.instance.getInnerAdConfig()`: the form some callers use for [AdManager.innerAdConfig]. */
fun AdManager.getInnerAdConfig(): InnerAdConfigBean? = innerAdConfig
