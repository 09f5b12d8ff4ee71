/*
 * Keeps four kinds of remote content up to date: brand new wallpapers, clock widgets, icon clock
 * widgets and daily recommendations. Each one pairs a network request with an exact wake-up alarm
 * for its OperationType. refreshAll asks needsScheduling about each type and sends only the
 * requests it approves. Every callback, success or failure, re-arms that type's alarm through
 * scheduleAlarm, whose PendingIntent targets NotificationWidgetsBroadcast. The shared state is
 * lastRunTimes plus the four cached info fields: a zero time marks a failed attempt and a null
 * info marks missing data, and either makes the next refreshAll retry unless AppBootstrap reports
 * success.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.timing.operation.NotificationWidgetsBroadcast
import com.dalritro.pipi.wallpaper.timing.operation.OperationType
import com.dalritro.pipi.wallpaper.timing.operation.bean.BrandNewWallpapersInfo
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import org.json.JSONObject

object OperationScheduler {
    /**
     * Holds the last request time for each type in epoch milliseconds. Every failure writes 0,
     * which needsScheduling reads as a retry signal. A missing entry on its own never causes a
     * retry.
     */
    private val lastRunTimes = mutableMapOf<OperationType, Long>()
    /**
     * These four fields cache the last parsed response for each type. Null means nothing was
     * parsed yet, or the last reply parsed to null, and needsScheduling treats that as needing a
     * request.
     */
    private var iconTimeWidgetsInfo: TimeWidgetsInfo? = null
    private var brandNewWallpapersInfo: BrandNewWallpapersInfo? = null
    private var dailyRecommendationInfo: BrandNewWallpapersInfo? = null
    private var timeWidgetsInfo: TimeWidgetsInfo? = null

    /**
     * 刷新所有数据。
     */
    fun refreshAll() {
        // Each check is independent, so one call may send any number of the four requests, from
        // none to all.
        if (needsScheduling(OperationType.brandNewWallpapers)) {
            requestBrandNewWallpapers()
        }

        if (needsScheduling(OperationType.timeWidgets)) {
            requestTimeWidgets()
        }

        if (needsScheduling(OperationType.iconTimeWidgets)) {
            requestIconTimeWidgets()
        }
        if (needsScheduling(OperationType.dailyRecommendation)) {
            requestDailyRecommendation()
        }
    }

    /**
     * 请求日常推荐信息
     */
    fun requestDailyRecommendation() {
        // Unlike the other three requests, this one builds no JSON parameters; the variable holds
        // the ApiEndpoints instance itself.
        val publicRequestValueParams = ApiEndpoints()
        val request = object : ApiCallbacks.RedPackageCallback {
            // A failure re-arms the alarm and writes 0, so the next refreshAll retries this type
            // even when an earlier success left dailyRecommendationInfo set.
            override fun onFailure(json: JSONObject?) {
                scheduleAlarm(OperationType.dailyRecommendation)
                lastRunTimes[OperationType.dailyRecommendation] = 0
            }

            override fun onSuccess(json: JSONObject?) {
                // The time is stamped before parsing. A reply that parses to null still stores a
                // non-zero time, and the retry then comes only from the null cache.
                lastRunTimes[OperationType.dailyRecommendation] = System.currentTimeMillis()
                scheduleAlarm(OperationType.dailyRecommendation)
                // A null json also sets the cache to null and overwrites any earlier data.
                dailyRecommendationInfo = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.decode("")),
                        BrandNewWallpapersInfo::class.java
                    )
                }
                val wallpapers = mutableListOf<WallpaperItem>()
                // When dailyRecommendationInfo?.wps is null, the elvis return leaves onSuccess
                // early, so DailyRecommendationManager is not updated.
                wallpapers.addAll(dailyRecommendationInfo?.wps ?: return)
                DailyRecommendationManager.updateWallpapers(wallpapers)
            }
        }
        publicRequestValueParams.requestDailyRecommendation(request)
    }


    fun requestIconTimeWidgets() {
        val publicRequestValueParams = JSONObject().apply {
            // This sends 2 where requestTimeWidgets sends 1, and both go through
            // ApiEndpoints.requestWidgets.
            put(CipherFacade.decode(""), 2)
        }
        val request = object : ApiCallbacks.RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                scheduleAlarm(OperationType.iconTimeWidgets)
                lastRunTimes[OperationType.iconTimeWidgets] = 0
            }

            // The alarm is re-armed first, but lastRunTimes changes only when parsing gives a
            // non-null info. An empty reply keeps the previous time, so a 0 from an earlier
            // failure stays and the retry remains pending.
            override fun onSuccess(json: JSONObject?) {
                scheduleAlarm(OperationType.iconTimeWidgets)

                iconTimeWidgetsInfo = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.decode("")),
                        TimeWidgetsInfo::class.java
                    )
                }
                // A second parse into a local val gives a value the null check can smart-cast. The
                // cached field, which needsScheduling reads, is a separate object.
                val info = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.decode("")),
                        TimeWidgetsInfo::class.java
                    )
                }
                if (info != null) {
                    lastRunTimes[OperationType.iconTimeWidgets] = System.currentTimeMillis()
                    IconTimeWidgetsManager.updateWidgets(info)
                }
            }
        }
        ApiEndpoints().requestWidgets(publicRequestValueParams, request)
    }



    /**
     * 请求时钟小部件信息
     */
    fun requestTimeWidgets() {
        val publicRequestValueParams = JSONObject().apply {
            put(CipherFacade.decode(""), 1)
        }
        val request = object : ApiCallbacks.RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                //网络请求错误,重新设置时间
                scheduleAlarm(OperationType.timeWidgets)
                lastRunTimes[OperationType.timeWidgets] = 0
            }

            override fun onSuccess(json: JSONObject?) {
                //网络请求成功重新设置时间
                scheduleAlarm(OperationType.timeWidgets)
                // This uses the same two-step parse as requestIconTimeWidgets: the field feeds
                // needsScheduling and the local feeds TimeWidgetsManager.
                timeWidgetsInfo = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.decode("")),
                        TimeWidgetsInfo::class.java
                    )
                }
                val info = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.decode("")),
                        TimeWidgetsInfo::class.java
                    )
                }
                // The time is only stamped when a usable info exists, so a null parse after a
                // failure keeps the 0 mark.
                if (info != null) {
                    lastRunTimes[OperationType.timeWidgets] = System.currentTimeMillis()
                    TimeWidgetsManager.updateWidgets(info)
                }
            }
        }
        ApiEndpoints().requestWidgets(publicRequestValueParams, request)
    }


    /**
     * 请求全新壁纸信息
     */
    fun requestBrandNewWallpapers() {
        // This sends 0 and uses requestBrandNewWallpapers, an endpoint separate from the two
        // widget requests.
        val publicRequestValueParams = JSONObject().apply {
            put(CipherFacade.decode(""), 0)
        }
        val request = object : ApiCallbacks.RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                //网络请求错误,重新设置时间
                lastRunTimes[OperationType.brandNewWallpapers] = 0
                scheduleAlarm(OperationType.brandNewWallpapers)
                Tag.log(CipherFacade.decode(""))
            }

            // As in requestDailyRecommendation, the time is stamped before parsing. A reply that
            // yields no info therefore still stores a non-zero time, and the retry comes only from
            // brandNewWallpapersInfo being null.
            override fun onSuccess(json: JSONObject?) {
                //网络请求成功重新设置时间
                lastRunTimes[OperationType.brandNewWallpapers] = System.currentTimeMillis()
                scheduleAlarm(OperationType.brandNewWallpapers)
                brandNewWallpapersInfo = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.decode("")),
                        BrandNewWallpapersInfo::class.java
                    )
                }
                // The lambda parameter shadows the field and gives a non-null snapshot for
                // building the notification.
                brandNewWallpapersInfo?.let { brandNewWallpapersInfo ->
                    val wallpapers = mutableListOf<WallpaperItem>().apply {
                        addAll(brandNewWallpapersInfo.wps)
                    }
                    Tag.log(CipherFacade.decode(""))
                    // A missing bgUrl or bgColor is passed on as an empty string, not null.
                    NotificationSettings.showNotification(
                        wallpapers,
                        brandNewWallpapersInfo.bgUrl ?: "",
                        brandNewWallpapersInfo.bgColor ?: ""
                    )
                }
            }
        }
        ApiEndpoints().requestBrandNewWallpapers(publicRequestValueParams, request)
    }

    /**
     * @param operationType 任务类型
     */
    fun scheduleAlarm(operationType: OperationType) {
        val now = System.currentTimeMillis()
        // Example: with an interval of 3,600,000 and now at 5,000, the alarm is due at 3,605,000
        // ms of wall-clock time, which fits RTC_WAKEUP.
        val triggerTimeMillis = now + operationType.interval
        val alarmManager = AppConfig2.application().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = createPendingIntent(operationType)
        // Cancelling first clears any alarm already set with an equal PendingIntent, so each type
        // keeps at most one pending alarm.
        alarmManager.cancel(pendingIntent)
        // API 23 and later use setExactAndAllowWhileIdle so the alarm can fire in Doze. API 19 to
        // 22 use setExact, because set became inexact there. Older versions use plain set, which
        // is still exact on them.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTimeMillis,
                pendingIntent
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                triggerTimeMillis,
                pendingIntent
            )
            else -> alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent)
        }
    }

    private fun createPendingIntent(operationType: OperationType): PendingIntent {
        val intent = Intent().apply {
            action = AppConfig2.application().packageName + CipherFacade.decode("")
            // The extra carries operationType.id so the receiver can tell which type fired. Extras
            // do not count toward PendingIntent equality, so the separate requestCode is what
            // keeps each type's PendingIntent distinct.
            putExtra(CipherFacade.decode(""), operationType.id)
            setClass(AppConfig2.appContext(), NotificationWidgetsBroadcast::class.java)
        }
        // An existing PendingIntent with the same requestCode and an equal intent is matched
        // rather than duplicated. This matching is what lets cancel in scheduleAlarm find the
        // earlier alarm.
        return PendingIntent.getBroadcast(
            AppConfig2.appContext(),
            operationType.requestCode,
            intent,
            WidgetHelper2.immutableUpdateFlags
        )
    }

    // 尚无数据或上次请求失败(时间被置为0)时需要重新请求
    private fun needsScheduling(operationType: OperationType): Boolean {
        // A true result here suppresses every request, whatever the cached data or failure marks
        // say.
        if (AppBootstrap.isRequestSucceeded()){
            return false
        }
        val lastRunTime = lastRunTimes[operationType]
        return when (operationType) {
            // The result is true when no info is cached or the last attempt failed with time 0.
            // For example, info set with time 0 gives true, while info set with time 5,000 gives
            // false. Any type not listed below always returns true.
            OperationType.brandNewWallpapers -> brandNewWallpapersInfo == null || lastRunTime != null && lastRunTime == 0L
            OperationType.timeWidgets -> timeWidgetsInfo == null || lastRunTime != null && lastRunTime == 0L
            OperationType.dailyRecommendation -> dailyRecommendationInfo == null || lastRunTime != null && lastRunTime == 0L
            OperationType.iconTimeWidgets -> iconTimeWidgetsInfo == null || lastRunTime != null && lastRunTime == 0L
            else -> true
        }
    }
}
