/*
 * Keeps one process-wide manager that stores an AirpodsConfig as JSON in SPUtils under CONFIG_KEY.
 * It starts AirpodsService when a config is saved and stops it when the config is cleared. When a
 * Bluetooth device connects, it shows a full-screen overlay AirpodsPopView. onDeviceConnected
 * reads the battery level by reflection and passes it to showPopView, which adds the view to
 * WindowManager. popViewRef is the only mutable state: it is set after addView, cleared by the
 * dismiss listener, and checked so that at most one pop view is shown.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.AirpodsService
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import unnamed.CipherFacade

/**
 * AirPods样式管理器
 * 负责配置加载、蓝牙设备监听、悬浮弹窗（PopView）展示控制
 * 使用懒加载单例模式
 */
class AirpodsManager private constructor() {

    /**
     * Held weakly, so this reference alone does not keep the view alive. A non-null get() means a
     * pop view is showing.
     */
    private var popViewRef: WeakReference<AirpodsPopView>? = null

    companion object {
        /**
         * Created on first access under a lock. getInstance and lazyInstance both return this same
         * instance.
         */
        val INSTANCE: AirpodsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AirpodsManager() }
        fun getInstance(): AirpodsManager = INSTANCE
        val lazyInstance: AirpodsManager get() = INSTANCE
        @JvmField
        val CONFIG_KEY = CipherFacade.decrypt("")
    }

    fun initialize() {

    }

    /**
     * 如果已配置，自动开启服务
     */
    fun startServiceIfConfigured() {
        if (hasSavedConfig()) {
            startAirpodsService()
        }
    }

    // ==================== 配置管理 ====================

    fun hasSavedConfig(): Boolean {
        // Any non-empty stored string counts as configured, whether or not it parses.
        return SPUtils.getInstance().getString(CONFIG_KEY).isNotEmpty()
    }

    fun loadConfig(): AirpodsConfig {
        val json = SPUtils.getInstance().getString(CONFIG_KEY)
        // A missing or empty value yields a default AirpodsConfig instead of parsing.
        return if (json.isNotEmpty()) {
            GsonUtils.fromJson(json, AirpodsConfig::class.java)
        } else {
            AirpodsConfig()
        }
    }

    fun saveConfig(config: AirpodsConfig) {
        val json = GsonUtils.toJson(config)
        SPUtils.getInstance().put(CONFIG_KEY, json)
        // Every save starts the service again. If the service is already running, Android delivers
        // another start request rather than creating a second instance.
        startAirpodsService()
    }

    fun clearConfig() {
        SPUtils.getInstance().remove(CONFIG_KEY)
        stopAirpodsService()
    }

    // ==================== 蓝牙事件处理 ====================

    fun onDeviceConnected(device: BluetoothDevice) {
        try {
            // Looks up a no-argument public method on the device's runtime class by name and casts
            // its result to Int. Any failure in the lookup, the invoke, the cast or showPopView is
            // caught and printed, and no view is shown.
            val method = device.javaClass.getMethod(CipherFacade.decrypt(""))
            val batteryLevel = method.invoke(device) as Int
            Tag.logDefault(CipherFacade.decrypt("") + device.name + CipherFacade.decrypt("") + batteryLevel)
            showPopView(batteryLevel, device.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== PopView 展示 ====================

    @SuppressLint("ClickableViewAccessibility", "WrongConstant")
    private fun showPopView(batteryLevel: Int, deviceName: String) {
        // Returning here stops repeated connect events from stacking several overlays.
        if (popViewRef?.get() != null) return

        val appContext = MainApplication.instance
        val windowManager = appContext.getSystemService(WindowManager::class.java) as WindowManager
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= 26) 2038 else 2002
        params.flags = 2951080
        params.format = 1
        // The overlay is sized to the screen dimensions read at show time and anchored at 0,0.
        params.width = ScreenUtils.getScreenWidth()
        params.height = ScreenUtils.getScreenHeight()
        params.gravity = 48 or 8388611
        params.x = 0
        params.y = 0

        val popView = AirpodsPopView(appContext.applicationContext)
        // The config is read at show time, so a later saveConfig only affects the next pop view.
        val config = loadConfig()
        popView.setStyle(config.widgetCode)
        // A non-empty customName overrides the Bluetooth device name.
        popView.setDeviceName(if (config.customName.isNotEmpty()) config.customName else deviceName)
        // A level of -1 is shown as 100. Any other value passes through, so 60 shows 60.
        popView.updateBattery(if (batteryLevel == -1) 100 else batteryLevel, false)
        // Clicking dismisses through setPopViewState(true) and then opens AirpodsMainAct with the
        // widgetCode captured above.
        popView.setAirpodsViewClickListener {
            setPopViewState(true)
            AirpodsMainAct.startInNewTask(appContext.applicationContext, config.widgetCode)
        }
        popView.onDismissListener = (object : AirpodsPopView.OnDismissListener {
            override fun onDismiss() {
                // If popViewRef was already cleared, nothing is removed. Clearing it afterwards
                // lets the next connection show a new view.
                val currentView = popViewRef?.get() ?: return
                windowManager.removeView(currentView)
                popViewRef = null
            }
        })

        // popViewRef is assigned only after addView returns. If addView throws, the exception
        // reaches onDeviceConnected's catch and the reference stays null.
        windowManager.addView(popView, params)
        popView.playSlideIn()
        popViewRef = WeakReference(popView)
    }

    private fun setPopViewState(b: Boolean = false) {
        // Does nothing when no pop view is held.
        val reference = popViewRef?.get() ?: return
        reference.dismiss(b)
    }

    // ==================== 服务管理 ====================

    private fun startAirpodsService() {
        val appContext = MainApplication.instance
        // Uses the application context, so starting the service does not depend on any activity.
        appContext.startService(Intent(appContext, AirpodsService::class.java))
    }

    private fun stopAirpodsService() {
        val appContext = MainApplication.instance
        appContext.stopService(Intent(appContext, AirpodsService::class.java))
    }

}
