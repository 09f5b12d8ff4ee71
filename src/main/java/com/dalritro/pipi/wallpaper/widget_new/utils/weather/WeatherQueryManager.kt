/*
 * Keeps a per-id registry of weather queries and refreshes them on a shared background timer.
 * submitQuery records or replaces a PendingQuery, then either starts the timer, whose first run is
 * immediate, or dispatches that id at once. removeQuery drops the id and stops the timer once
 * nothing is left. Each dispatch marks the id in locatingIds, then fetches weather for a known
 * location or first runs LocationFetcher, and the completion paths clear that mark. Successful
 * results are cached in weatherResults and passed to the query's callback on the UI thread.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.weather

import androidx.annotation.IntRange
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.LazyThreadSafetyMode
import unnamed.CipherFacade
import unnamed.HandlerHelper
import unnamed.AdLogger

/**
 * 天气查询管理器（单例）
 *
 * 核心职责：
 * - 维护待查询的天气 ID 列表
 * - 使用 Timer 每 30 分钟定时执行一次全部查询
 * - 第一次提交查询时启动定时任务，无待查询项时停止定时任务
 * - 每次定时触发时，遍历列表：已有定位 → 直接获取天气；未定位 → 先定位再获取天气
 * - 正在定位的 ID 不会被重复处理
 */
class WeatherQueryManager private constructor() {

    companion object {
        @JvmField
        val TAG: String = CipherFacade.keyedTransform("")

        /**
         * The instance is built once, on first access, under a lock; getInstance, getInstanceLazy
         * and instance all return that same object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WeatherQueryManager()
        }

        fun getInstance(): WeatherQueryManager {
            return instanceLazy.value
        }

        fun getInstanceLazy(): WeatherQueryManager = getInstance()
        @get:JvmName("instanceValue") val instance: WeatherQueryManager get() = getInstance()

        /**
         * 30 minutes × 60 seconds × 1000 ms = 1,800,000 ms between timer runs.
         */
        const val REFRESH_INTERVAL_MS = 30 * 60 * 1000L
    }

    /**
     * 定位 + 天气获取完成回调
     */
    interface WeatherCallback {
        /**
         * Invoked on the UI thread only after a successful fetch, and only if the id is still
         * pending at that moment.
         */
        fun onWeatherResult(id: Int, result: WeatherFetcher.WeatherResult)
    }

    /**
     * 待查询项
     * @param id 唯一标识
     * @param location 位置（null 表示需要先定位）
     * @param days 预报天数（默认 1）
     * @param callback 回调
     */
    data class PendingQuery(
        val id: Int,
        var location: LocationBean?,
        val days: Int = 1,
        val callback: WeatherCallback
    )

    // ID -> 待查询项（线程安全）
    private val pendingQueries = ConcurrentHashMap<Int, PendingQuery>()

    // 正在定位中的 ID 集合（线程安全）
    private val locatingIds = CopyOnWriteArraySet<Int>()

    // 天气结果缓存：ID -> 最近一次成功的天气数据
    private val weatherResults = ConcurrentHashMap<Int, WeatherFetcher.WeatherResult>()

    // 定时刷新定时器
    private var refreshTimer: Timer? = null

    /**
     * The timer reference doubles as the running flag, so cancelTimer has to set it back to null.
     */
    val isTimerRunning: Boolean get() = refreshTimer != null

    /**
     * 提交查询请求
     *
     * @param id 页面唯一标识
     * @param location 位置（null 表示需要先定位）
     * @param days 预报天数（默认 1）
     * @param callback 结果回调
     */
    fun queryWeather(id: Int, location: LocationBean?, days: Int = 1, callback: WeatherCallback) =
        submitQuery(id, location, days, callback)

    fun requestWeather(id: Int, location: LocationBean?, days: Int = 1, callback: WeatherCallback) =
        submitQuery(id, location, days, callback)

    fun submitQuery(
        id: Int,
        location: LocationBean?,
        @IntRange(from = 1, to = 15) days: Int = 1,
        callback: WeatherCallback
    ) {
        // An existing entry whose location compares equal with == (null equals null) is kept as
        // is, including its old days and callback; any other location replaces the whole entry.
        val existing = pendingQueries[id]
        if (existing != null) {
            // ID 已存在，检查位置是否有变化
            if (existing.location == location) {
                // 位置一致，不更新队列
                AdLogger.e(TAG, CipherFacade.keyedTransform("") + id)
            } else {
                // 位置有变化，覆盖
                AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform("") + (location == null) + CipherFacade.keyedTransform("") + days + CipherFacade.keyedTransform("") + location)
                pendingQueries[id] = PendingQuery(id, location, days, callback)
            }
        } else {
            // ID 不存在，直接添加
            AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform("") + (location == null) + CipherFacade.keyedTransform("") + days + CipherFacade.keyedTransform("") + location)
            pendingQueries[id] = PendingQuery(id, location, days, callback)
        }

        // Starting the timer triggers an immediate run over all pending ids, so this id needs no
        // separate dispatch; otherwise only this id is dispatched right away, even when its entry
        // was left unchanged.
        if (pendingQueries.isNotEmpty() && !isTimerRunning) {
            startTimer()
        } else {
            // 定时器已在运行，立即执行一次查询
            dispatchQuery(id)
        }
    }

    /**
     * 获取指定 ID 的缓存天气结果
     */
    fun getResult(id: Int): WeatherFetcher.WeatherResult? {
        return weatherResults[id]
    }

    /**
     * 移除查询
     */
    fun removeQuery(id: Int) {
        AdLogger.e(TAG, CipherFacade.keyedTransform("") + id)
        // The cached result is dropped too, so getResult returns null for this id afterwards.
        pendingQueries.remove(id)
        weatherResults.remove(id)
        // A fetch already in flight for a removed id still completes, but the UI-thread lookup in
        // fetchWeather then finds no entry and skips the callback.
        if (pendingQueries.isEmpty() && isTimerRunning) {
            cancelTimer()
        }
    }

    /**
     * 启动定时器，立即执行一次，之后每 30 分钟执行一次
     */
    private fun startTimer() {
        // Cancelling first keeps a second Timer thread from refreshing the same queries.
        if (isTimerRunning) {
            cancelTimer()
        }
        refreshTimer = Timer()
        // The task runs on the Timer's own thread with no initial delay, then repeats with a fixed
        // delay of REFRESH_INTERVAL_MS.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                dispatchAllPending()
            }
        }, 0, REFRESH_INTERVAL_MS)
        AdLogger.e(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 取消定时器
     */
    private fun cancelTimer() {
        refreshTimer?.cancel()
        refreshTimer = null
        AdLogger.e(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 遍历所有待查询项，逐一执行定位或获取天气
     */
    private fun dispatchAllPending() {

        // The ConcurrentHashMap key view tolerates adds and removes during iteration; an id
        // removed mid-loop is skipped by the lookup below.
        for (id in pendingQueries.keys()) {
            // 正在定位的跳过
            if (locatingIds.contains(id)) continue
            pendingQueries[id] ?: continue
            dispatchQuery(id)
        }
    }

    /**
     * 执行单个查询：有位置直接获天气，无位置先定位再获天气
     */
    private fun dispatchQuery(id: Int) {
        AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform(""))
        // The id is marked before any work starts, so later timer runs skip it until a completion
        // path clears the mark.
        val query = pendingQueries[id] ?: return

        // 标记为正在处理中
        locatingIds.add(id)

        if (query.location != null) {
            // 已有位置，直接获取天气
            fetchWeather(id, null)
        } else {
            // 无位置，先定位
            startLocating(id)
        }
    }

    /**
     * 开始定位
     * @param id 队列 ID
     */
    private fun startLocating(id: Int) {
        AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform(""))
        // The query may have been removed after dispatch; clearing the mark here stops a stale id
        // from staying in locatingIds.
        val query = pendingQueries[id]
        if (query == null) {
            clearLocating(id)
            return
        }

        val context = MainApplication.instance.applicationContext
        val locationFetcher = LocationFetcher(context)

        // The located position goes straight to fetchWeather and is not written back into the
        // PendingQuery. A query submitted without a location is therefore located again on every
        // run. On failure the id is unmarked and waits for the next run.
        locationFetcher.requestLocation { locationResult ->
            val location = locationResult.getOrNull()
            if (location != null) {
                AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform("") + location)
                fetchWeather(id, location)
            } else {
                AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform(""))
                // 定位失败，清除定位标记，下次定时器再试
                clearLocating(id)
            }
        }
    }

    /**
     * 获取天气
     * @param id 队列 ID
     * @param location 位置（已定位时传入，否则传 null 从队列取 location）
     */
    private fun fetchWeather(id: Int, location: LocationBean? = null) {
        AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform(""))
        val query = pendingQueries[id]
        if (query == null) {
            clearLocating(id)
            return
        }

        val context = MainApplication.instance.applicationContext
        val weatherFetcher = WeatherFetcher(context)

        // 优先使用传入的 location，否则取队列中的 location
        val targetLocation = location ?: query.location ?: run {
            AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform(""))
            clearLocating(id)
            return
        }
        val days = query.days

        // days is read from the stored query, so a resubmission that kept the old entry also keeps
        // the old forecast length.
        weatherFetcher.fetchWeather(targetLocation, days) { fetchResult ->
            val result = fetchResult.getOrNull()
            if (result != null) {
                AdLogger.e(TAG, CipherFacade.keyedTransform("") + id + CipherFacade.keyedTransform("") + result)
                // The result is cached before the callback is posted. A failed fetch leaves the
                // previous cached result in place.
                weatherResults[id] = result
                // The entry is looked up again on the UI thread, so the callback used is the
                // latest one stored for this id.
                HandlerHelper.runOnUiThread {
                    val cb = pendingQueries[id]
                    cb?.callback?.onWeatherResult(id, result)
                }
            } else {
                AdLogger.e(TAG, CipherFacade.keyedTransform("") + query.id + CipherFacade.keyedTransform(""))
            }
            // 移除定位标记
            clearLocating(id)
        }
    }

    /**
     * 清除定位标记
     */
    private fun clearLocating(id: Int) {
        // Without this removal the id would stay marked and every later timer run would skip it.
        locatingIds.remove(id)
    }
}
