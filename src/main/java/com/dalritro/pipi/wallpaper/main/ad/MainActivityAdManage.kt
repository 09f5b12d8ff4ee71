/*
 * Decides whether to show a full-screen ad when the main activity starts, and keeps the timing
 * data in preferences that this decision needs. It registers itself as a lifecycle observer. On
 * start and on destroy it stores how long has passed since the last tick under a key for the
 * current day. On start it then runs tryShowAd, which shows the ad only if every gate passes: the
 * one-time skip flag, VIP status, the activity still running, the active time today and the
 * interval since the last ad closed. The companion state is shared by all instances.
 */
package com.dalritro.pipi.wallpaper.main.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AdListener
import unnamed.AdShower
import unnamed.AppPrefs
import unnamed.CalendarData
import unnamed.CipherFacade
import unnamed.SlotState

class MainActivityAdManage(private var activity: MainActivity) : LifecycleObserver {

    init {
        // Registering here lets onStart and onDestroy below be called without any other setup.
        activity.lifecycle.addObserver(this)

    }
    /**
     * The ad time lives under a fixed key, and the active time lives under a key for the current
     * day. A missing value reads as 0.
     */
    private fun getStoredTime(timeType: TimeType): Long {
        return if (TimeType.adStartTime == timeType) {
            AppPrefs.instance.prefs().getLong(timeType.typeName, 0)
        } else {
            AppPrefs.instance.prefs().getLong(getTodayKey(), 0)
        }
    }

    /**
     * CalendarData is refreshed first so that month and day are current, which gives a new key,
     * and a zero count, on each new day.
     */
    private fun getTodayKey(): String {
        val todayKeyTime = CalendarData
        todayKeyTime.refresh()
        return "${TimeType.todayTime}_${todayKeyTime.month}_${todayKeyTime.day}"
    }

    /**
     * For todayTime it writes the milliseconds since lastTickTime, replacing the stored value, and
     * then moves the tick forward. Other types store the current wall-clock time.
     */
    private fun saveTime(timeType: TimeType) {
        if (timeType == TimeType.todayTime) {
            val res = System.currentTimeMillis() - lastTickTime
            AppPrefs.instance.prefs().put(getTodayKey(), res)
            lastTickTime = System.currentTimeMillis()
        } else {
            AppPrefs.instance.prefs().put(timeType.typeName, System.currentTimeMillis())
        }
    }

    private fun tryShowAd() {
        Tag.instance.logDebug(CipherFacade.keyedTransform(""))

        // A false flag skips exactly one attempt and then turns itself back on.
        if (!adEnabled) {
            adEnabled = true
            return
        }

        if (AppManager.hasBasicVip()) return
        if (activity.isFinishing) {
            return
        }
        val innerAdConfigBean = AdManager.innerAdConfig
        val length = getStoredTime(TimeType.todayTime)

        val userActiveDuration = innerAdConfigBean?.run {
            if (AdManager.isSpecialChannelPromotion()) specialUserActiveDuration
            else userActiveDuration
        } ?: 30

        // The threshold is in seconds and defaults to 30. A stored 20000 ms is less than 30000, so
        // no ad is shown.
        if (length < userActiveDuration * 1000) {
            return
        }

        val lastAdStartTime = getStoredTime(TimeType.adStartTime)
        val mainActivtyAdInterval = innerAdConfigBean?.run {
            if (AdManager.isSpecialChannelPromotion()) specialMainActivtyAdInterval
            else mainActivtyAdInterval
        } ?: 30
        // A stored 0 means no ad has been recorded, so it never blocks. With interval 30, an ad
        // closed 10 s ago gives 10000 < 30000, so the ad is skipped.
        if (System.currentTimeMillis() - lastAdStartTime <
            mainActivtyAdInterval * 1000 && lastAdStartTime != 0L
        ) {
            return
        }
        val adShower: AdShower = AdShower.AdShowerBuilder(AdTag.AD_22016)
            .forceShow()
            .autoShow().setContainer(SlotState())
            .setListener(object :
                AdListener() {
                override fun onAdClosed(adShower: AdShower) {
                    // The interval is measured from when the ad closes, not from when it was
                    // shown.
                    saveTime(TimeType.adStartTime)
                }
            }).build()
        adShower.show(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Tag.instance.logInfo(CipherFacade.keyedTransform(""))
        saveTime(TimeType.todayTime)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Tag.instance.logInfo(CipherFacade.keyedTransform(""))
        // Saving before tryShowAd means the active-time check sees the time that was just
        // recorded.
        saveTime(TimeType.todayTime)

        tryShowAd()

    }

    fun setActivity(activity: MainActivity) {

        this.activity = activity
    }

    fun getActivity() = activity

    companion object {

        /**
         * Lives in the companion, so the tick and the skip flag are shared across instances.
         */
        private var lastTickTime: Long = 0

        //是否能展示广告
        private var adEnabled = true

        /**
         * 重置启动记录
         */
        fun resetStartTime() {
            // Marks the point from which the next todayTime save measures.
            lastTickTime = System.currentTimeMillis()
        }

        /**
         * 是否禁用本次广告  禁用 则嘴两跳过这次广告  并且将禁用移除
         */
        fun setAdEnabled(enable: Boolean) {
            adEnabled = enable
        }

        fun isAdEnabled() = adEnabled
    }
}
