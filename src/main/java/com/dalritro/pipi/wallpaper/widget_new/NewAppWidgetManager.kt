/*
 * Keeps home-screen widgets in step with the widget tables in AppWidgetDatabase and draws each one
 * through a per-widget controller. initialize reconciles the launcher's widget ids with stored
 * WidgetInfo rows, deleting rows for widgets that are gone, then observes and draws the rest,
 * giving widgets with no row a one-shot default drawing. Each observed widget has one
 * LiveDataObserver in observers; when its row changes, drawWidget creates or reuses a BaseWidget2
 * controller cached in controllers. removeWidgets releases both maps. refreshWidget, onReceive and
 * the background reload act only on ids that already have a controller.
 */
package com.dalritro.pipi.wallpaper.widget_new

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.monitor.DeviceStatusMonitor
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget12Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget21Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget42Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget44Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget46Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.PinAppWidgetReceiver
import com.dalritro.pipi.wallpaper.widget_new.step.StepService
import com.dalritro.pipi.wallpaper.widget_new.utils.distinct
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import kotlin.LazyThreadSafetyMode
import unnamed.BaseWidget2
import unnamed.DefaultWidgetProvider
import unnamed.AdLogger
import unnamed.CipherFacade
import unnamed.StorageState
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

object NewAppWidgetManager {

    /** The name the receivers and screens call it by. */
    val instance: NewAppWidgetManager get() = this

    private val logTag = CipherFacade.get("")
    /**
     * Controllers are created and started only in drawWidget and stopped and removed only in
     * removeWidgets, so every entry here has been started and not yet stopped.
     */
    private val controllers = ArrayMap<Int, BaseWidget2>() //widgetId : Widget2


    /**
     * Holds a LiveData together with the exact observer attached to it, so stopObserving removes
     * that same observer instance rather than a new one.
     */
    data class LiveDataObserver(
        val liveData: LiveData<WidgetInfo>,
        val observer: Observer<WidgetInfo>
    ) {

        fun stopObserving() {
            liveData.removeObserver(observer)
        }

        fun startObserving() {
            liveData.observeForever(observer)
        }
    }

    /**
     * At most one observer per widget id, because listenDesktopAppWidget detaches and drops any
     * existing entry before adding a new one.
     */
    private val observers = androidx.collection.ArrayMap<Int, LiveDataObserver>()

    /**
     * Synchronized lazy init builds the monitor once, on first use from whichever thread reaches
     * it first, whether that is refreshDeviceStatus, a status read or initialize.
     */
    private val deviceStatusMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceStatusMonitor() }

    /**
     * Set only at the end of initialize, so if a step throws, a later call runs the whole setup
     * again.
     */
    private var initialized: Boolean = false

    @JvmStatic
    fun refreshDeviceStatus()
    {
        deviceStatusMonitor.refresh()
    }


    /**
     * JvmName gives Java callers a getter named apart from the explicit getDeviceStatus method,
     * which would otherwise clash with the property's default getter name.
     */
    @get:JvmName("deviceStatusValue")
    val deviceStatus: StorageState get() = getDeviceStatus()

    fun getDeviceStatus(): StorageState
    {
        return deviceStatusMonitor.copyState()
    }

    /**
     * 监听桌面挂件变化
     */
	private fun listenDesktopAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Declared as var so the observer lambda below can log the wrapper that is assigned to it
        // after the lambda is built.
        var liveDataObserver: LiveDataObserver? = observers[appWidgetId]

        // Detaching the old observer first stops a repeated call for the same id from leaving two
        // observers, which would draw the widget twice per change.
        liveDataObserver?.stopObserving()

        observers.remove(appWidgetId)

        val liveData = AppWidgetDatabase
            .instance
            .widgetDao
            .observeWidget(appWidgetId)
            .distinct()

        // Room-style LiveData can deliver null when no row exists yet, for example a pinned widget
        // before bindWidgetId runs; that case is only logged, and drawing waits for a real row.
        val observer = Observer<WidgetInfo> { info: WidgetInfo? ->
                if (info == null) {
                    AdLogger.d(CipherFacade.get(""), CipherFacade.get(""))
                    AdLogger.d(CipherFacade.get(""), CipherFacade.get("") + appWidgetId + CipherFacade.get("") + liveDataObserver)
                    return@Observer
                }
                else
                {
                    AdLogger.d(CipherFacade.get(""), CipherFacade.get(""))
                    AdLogger.d(CipherFacade.get(""), CipherFacade.get("") + info.appWidgetId + CipherFacade.get("") + appWidgetId + CipherFacade.get("") + liveDataObserver)
                }

                // Drawing also requires the delivered row to belong to this widget id.
                if (info.appWidgetId == appWidgetId)
                    drawWidget(context, appWidgetManager, appWidgetId)
            }

        liveDataObserver = LiveDataObserver(liveData, observer)

        AdLogger.d(logTag, CipherFacade.get(""))
        AdLogger.d(logTag, CipherFacade.get("") + appWidgetId + CipherFacade.get("") + liveDataObserver)

        // observeForever has no lifecycle owner, so the observer stays attached until
        // stopObserving runs in removeWidgets or on the next listen for the same id. LiveData
        // requires this call on the main thread.
        liveDataObserver.startObserving()
        observers[appWidgetId] = liveDataObserver
    }

    private fun startServices(context: Context) {
        // Catches start failures such as the IllegalStateException Android raises for background
        // service starts, so a refresh callback does not crash; StepService gets a second guarded
        // attempt inside startStepService.
        try {
            context.startService(Intent(context, WidgetService::class.java))
            startStepService(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopServices(context: Context) {
        context.stopService(Intent(context, WidgetService::class.java))
        context.stopService(Intent(context, StepService::class.java))
    }

    private fun startStepService(context: Context) {
        try {
            context.startService(
                Intent(context, StepService::class.java)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

	/**
	 * Stores a WidgetInfo linking a launcher widget id to a saved record only if that record's
	 * config exists; otherwise it returns without writing. The insert is what wakes the LiveData
	 * observer for that id.
	 */
	fun bindWidgetId(recordId: Int, appWidgetId: Int) {
		val isInvalid = AppWidgetDatabase.instance.widgetRecordDao.findConfig(recordId) == null
		if (isInvalid) {
            return
        }
        val widgetInfo = WidgetInfo(
            appWidgetId,
            recordId,
            System.currentTimeMillis()
        )
        AppWidgetDatabase.instance.widgetDao.insert(widgetInfo)
    }

    private fun drawWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

        // Returns without drawing if either the widget row or its record's config is missing.
        val widgetInfo = AppWidgetDatabase.instance.widgetDao.findWidget(appWidgetId) ?: return

        val widgetConfig = AppWidgetDatabase.instance.widgetRecordDao.findConfig(widgetInfo.recordId) ?: return

        // A new controller is started exactly once and then cached, so later calls only call
        // update, passing the freshly read info and config.
        val widgetController = controllers[appWidgetId]
            ?: BaseWidget2.createAdapter(context, widgetInfo, widgetConfig)
                .also {
                    it.start()
                    controllers[appWidgetId] = it
                }

        Tag.logWithTag(CipherFacade.get("") + widgetController, logTag)
        widgetController.update(context, appWidgetManager, widgetInfo, widgetConfig)
    }


    /**
     * 删除一批挂件
     */
	fun removeWidgets(context: Context, appWidgetIds: IntArray) {
        // Ids with no stored row are skipped whole, so only ids that have a row have their
        // observer and controller released here.
        appWidgetIds.forEach { appWidgetId ->

            val widgetInfo = AppWidgetDatabase.instance.widgetDao.findWidget(appWidgetId)
                ?: return@forEach

            AppWidgetDatabase.instance.widgetDao.delete(widgetInfo)

            observers[appWidgetId]?.stopObserving()


            observers.remove(appWidgetId)

            controllers.remove(appWidgetId)?.stop()
        }

        // Once no widget rows remain, WidgetService and StepService are stopped; stopService is
        // not wrapped in a try block here.
        val widgetInfoList = AppWidgetDatabase.instance.widgetDao.getAll()
        if (widgetInfoList.isEmpty()) {
            stopServices(context)
        }
    }

    /**
     * 绑定挂件
     * 创建成功 返回true
     */
	fun addWidget(context: Context, widgetConfig: WidgetConfig, appWidgetId: Int): Boolean {
        // Always returns true, even when bindWidgetId skipped the insert because the record's
        // config was missing.
        bindWidgetId(widgetConfig.recordId, appWidgetId)
        return true
    }


    /**
     * 初始化
     */
	fun initialize(context: Context) {
		if (initialized) return

		deviceStatusMonitor.register(context)

		val appWidgetManager = AppWidgetManager.getInstance(context)

        // Reconciles stored rows against the ids the launcher reports. For example, with rows for
        // ids 5 and 7 and launcher ids 5 and 9, row 7 is deleted, 5 is observed and drawn, and 9
        // gets a default drawing later.
        val widgetInfoListInside = AppWidgetDatabase.instance.widgetDao.getAll()

        AdLogger.d(logTag, CipherFacade.get(""))
        AdLogger.d(logTag, CipherFacade.get("") + widgetInfoListInside.asSequence().map {
            it.appWidgetId
        }.joinToString(CipherFacade.get("")))

        val appWidgetIdListOutside = mutableListOf<Int>()


        val providerWidgetIds = mapOf(
            AppWidget12Provider::class.java to appWidgetManager.getAppWidgetIds(
                ComponentName(context, AppWidget12Provider::class.java)
            ),
            AppWidget21Provider::class.java to appWidgetManager.getAppWidgetIds(
                ComponentName(context, AppWidget21Provider::class.java)
            ),
            AppWidget22Provider::class.java to appWidgetManager.getAppWidgetIds(
                ComponentName(context, AppWidget22Provider::class.java)
            ),
            AppWidget42Provider::class.java to appWidgetManager.getAppWidgetIds(
                ComponentName(context, AppWidget42Provider::class.java)
            ),
            AppWidget44Provider::class.java to appWidgetManager.getAppWidgetIds(
                ComponentName(context, AppWidget44Provider::class.java)
            ),
            AppWidget46Provider::class.java to appWidgetManager.getAppWidgetIds(
                ComponentName(context, AppWidget46Provider::class.java)
            )
        )

        // getAppWidgetIds comes from a Java API, so each array is checked for null before it is
        // added.
        providerWidgetIds.forEach { (_, widgetIds) ->
            widgetIds?.also {
                appWidgetIdListOutside.addAll(it.toList())
            }
        }

        AdLogger.d(logTag, CipherFacade.get(""))
        AdLogger.d(logTag, CipherFacade.get("") + appWidgetIdListOutside.joinToString(CipherFacade.get("")))

        val deadWidgetInfoList = widgetInfoListInside.filter {
            !appWidgetIdListOutside.contains(it.appWidgetId)
        }

        deadWidgetInfoList.forEach { widgetInfo ->
            AppWidgetDatabase.instance.widgetDao.delete(widgetInfo)
        }

        AdLogger.d(logTag, CipherFacade.get("") + deadWidgetInfoList.asSequence().map {
            it.appWidgetId
        }.joinToString(CipherFacade.get("")))

        // Read again after the deletions so the observe-and-draw loop and the default pass below
        // see only widgets still on the home screen.
        val appWidgetInfoList = AppWidgetDatabase.instance.widgetDao.getAll()
        appWidgetInfoList.forEach { widgetInfo ->
            listenDesktopAppWidget(context, appWidgetManager, widgetInfo.appWidgetId)
            drawWidget(context, appWidgetManager, widgetInfo.appWidgetId)
        }

        providerWidgetIds.forEach { (providerClz, widgetIds) ->

            if (widgetIds == null) {
                return@forEach
            }

            // Picks the category code used for default drawings of each provider's widgets.
            // AppWidget46Provider falls into the else branch, whose empty code is skipped below,
            // so its ids get no default drawing.
            val code = when (providerClz) {
                AppWidget12Provider::class.java -> {
                    CipherFacade.get("")
                }
                AppWidget21Provider::class.java -> {
                    CipherFacade.get("")
                }
                AppWidget22Provider::class.java -> {
                    CipherFacade.get("")
                }
                AppWidget42Provider::class.java -> {
                    CipherFacade.get("")
                }
                AppWidget44Provider::class.java -> {
                    CipherFacade.get("")
                }
                else -> {
                    ""
                }
            }
            if (code.isEmpty()){
                return@forEach
            }

            refreshDefaultAppWidget(context,code,appWidgetInfoList,widgetIds)
        }
        AirpodsManager.INSTANCE.startServiceIfConfigured()

        // Only StepService is started here; WidgetService starts from onWidgetsUpdate or
        // ensureServices.
        startStepService(context)

		initialized = true
	}

    /**
     * 为桌面上没有数据库记录的挂件绘制默认样式
     */
    private fun refreshDefaultAppWidget(
        context: Context,
        code: String,
        appWidgetInfoList: List<WidgetInfo>,
        appWidgetIds: IntArray
    )
    {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // Indexes rows by widget id so each launcher id is checked once. For example, ids [3, 4]
        // with a row only for 3 leave [4] for the default drawing.
        val appWidgetInfoMap = HashMap<Int, WidgetInfo>()
        appWidgetInfoList.forEach { appWidgetInfo ->
            appWidgetInfoMap[appWidgetInfo.appWidgetId] = appWidgetInfo
        }

        val noExistAppWidgetInfoList = mutableListOf<Int>()
        appWidgetIds.forEach { appWidgetId ->

            val appWidgetInfo = appWidgetInfoMap[appWidgetId]
            if (appWidgetInfo == null)
            {
                noExistAppWidgetInfoList.add(appWidgetId)
            }
        }

        AdLogger.d(logTag, CipherFacade.get("") + code + CipherFacade.get("") + noExistAppWidgetInfoList.asSequence().map {
            it
        }.joinToString(CipherFacade.get("")))

        val defaultWidgetConfig = WidgetConfig(
            category = code
        )

        val now = System.currentTimeMillis()

        // Each default widget shares one timestamp and the default config's recordId; the
        // WidgetInfo is built only for drawing and is never inserted.
        noExistAppWidgetInfoList.forEach { appWidgetId ->

            val widgetInfo = WidgetInfo(
                appWidgetId, defaultWidgetConfig.recordId, now
            )

             // The observer is attached so that a later bindWidgetId for this id triggers a real
             // drawWidget that replaces the default look.
             listenDesktopAppWidget(context,appWidgetManager,widgetInfo.appWidgetId)

            // Each DefaultWidgetProvider is started, drawn once and stopped right away, and is not
            // stored in controllers.
            DefaultWidgetProvider(appWidgetId,defaultWidgetConfig).apply {
                start()
                update(context,appWidgetManager,widgetInfo,defaultWidgetConfig)
                stop()
            }
        }
    }

    fun onAppWidgetEnabled(context: Context)
    {
    }

	/**
	 * Re-listening replaces each id's observer, and the fresh observer draws when its current row
	 * arrives. The ids come from the update broadcast, not from the database.
	 */
	fun onWidgetsUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
		context ?: return
		appWidgetManager ?: return
        appWidgetIds?.forEach { appWidgetId ->
            listenDesktopAppWidget(context, appWidgetManager, appWidgetId)
        }
        startServices(context)
    }

    /**
     * 仅对部分挂件类型重新绘制已存在的挂件
     */
	fun refreshWidget(context: Context, widgetCode: String, widgetId: Int, recordId: Int) {
		// Only these widget types are redrawn on request; any other code returns without drawing.
		val superWidgetCodes = listOf(
            WidgetType.Creativity_Fan1_22.code,
            WidgetType.Creativity_Fan2_22.code,
            WidgetType.Creativity_Fan3_22.code,
            WidgetType.Creativity_Record1_22.code,
            WidgetType.XPanel_Dial_Macaron.code,
            WidgetType.XPanel_Dial_Taikongren.code,
            WidgetType.Picture_Shake_Avatar_22.code,
            WidgetType.Picture_Scroll_42.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code
        )
        if (!superWidgetCodes.contains(widgetCode)) {
            return
        }
        // A widget with no live controller is skipped, so this never creates a controller itself.
        if (controllers[widgetId] == null) {
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        drawWidget(context, appWidgetManager, widgetId)
    }

    /**
     * 发起挂件绑定 支持Android 8.0以及以上
     */
	fun requestPinAppWidget(contextWrapper: Context, widgetConfig: WidgetConfig): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(MainApplication.instance)
        // Pinning needs Android 8.0 (API 26) and a launcher that accepts pin requests; otherwise
        // it returns false and requests nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
            val widgetCode = widgetConfig.categoryValue
            // Maps the config's category to the provider class that fixes the widget size; any
            // unmatched category uses AppWidget22Provider.
            val widgetProvider = when (widgetCode) {
                CipherFacade.get("") -> {
                    AppWidget42Provider::class.java
                }
                CipherFacade.get("") -> {
                    AppWidget44Provider::class.java
                }
                CipherFacade.get("") -> {
                    AppWidget46Provider::class.java
                }
                CipherFacade.get("") -> {
                    AppWidget21Provider::class.java
                }
                CipherFacade.get("") -> {
                    AppWidget12Provider::class.java
                }
                else -> {
                    AppWidget22Provider::class.java
                }
            }

            val appWidgetProvider = ComponentName(contextWrapper, widgetProvider)

            // The title and recordId travel in the callback intent; when the user accepts, Android
            // sends this broadcast to PinAppWidgetReceiver with the new widget id added.
            val intent = Intent(contextWrapper, PinAppWidgetReceiver::class.java).apply {
                putExtra(CipherFacade.get(""), widgetConfig.title)
                putExtra(CipherFacade.get(""), widgetConfig.recordId)
                action = CipherFacade.get("")
            }
            // A fixed request code with update flags means a newer pin request reuses and
            // refreshes the same PendingIntent rather than creating another.
            appWidgetManager.requestPinAppWidget(
                appWidgetProvider,
                null,
                PendingIntent.getBroadcast(
                    contextWrapper,
                    20000,
                    intent,
                    WidgetHelper2.mutableUpdateFlags
                )
            )
            // True means the request was sent, not that the user accepted or that the widget was
            // placed.
            return true
        }
        return false
    }

    /**
     * 将广播转交给对应挂件处理
     */
	fun onReceive(context: Context, intent: Intent) {
        // Broadcasts are routed by the widget id extra; an intent with no id, or with an id that
        // has no controller, is dropped.
        val appWidgetId = intent.getIntExtra(CipherFacade.get(""), AppWidgetManager.INVALID_APPWIDGET_ID)
        val widgetController = controllers[appWidgetId] ?: return
        widgetController.onReceive(context, intent)
    }

    val isEnabled: Boolean
        get() = true

    /**
     * Gives Java callers a method form that returns the same value as the isEnabled property.
     */
    @JvmName("isEnabledNow") fun isEnabled(): Boolean = isEnabled

    /**
     * 外层业务启动确保启动服务
     */
	fun ensureServices(context: Context) {
        startServices(context)
    }

    fun loadWidgetsInBackground(
        context: Context
    ) {

        // The two database queries run on an IO thread in doInBackground; drawing is left to
        // onSuccess.
        object : ThreadUtils.Task<List<WidgetInfo>>() {

            override fun doInBackground(): List<WidgetInfo> {

                val widgetCodes = listOf(
                    WidgetType.Super_QuasiObject_46.code,
                    WidgetType.Super_Gossip_46.code
                )

                val recordIds =
                    AppWidgetDatabase
                        .instance
                        .widgetRecordDao
                        .findConfigsByCode(widgetCodes)
                        .map { it.recordId }

                val widgetList =
                    AppWidgetDatabase
                        .instance
                        .widgetDao
                        .findWidgetsByRecordIds(recordIds)

                return widgetList
            }

            override fun onSuccess(widgetList: List<WidgetInfo>?) {

                if (widgetList == null)
                    return

                val appWidgetManager = AppWidgetManager.getInstance(context)

                // Only widgets that already have a controller are redrawn; the rest keep whatever
                // they last showed until another path draws them.
                widgetList.forEach { widgetInfo ->

                    if (controllers[widgetInfo.appWidgetId] == null)
                        return@forEach

                    drawWidget(context, appWidgetManager, widgetInfo.appWidgetId)
                }
            }

            override fun onFail(t: Throwable?) {

            }

            override fun onCancel() {

            }
        }.also { task ->

            ThreadUtils.executeByIo(task)
        }
    }
}
