/*
 * Sets up process-wide state when the app starts. attachBaseContext runs first and fills WebConfig
 * in every process. onCreate then stores the singleton and, only in the process named after the
 * package, runs a fixed sequence: storage, network config, analytics and feature managers,
 * lifecycle tracking, a header provider, a debug check listener, routing, flag-gated widgets and
 * refresh-layout defaults. The flags read here are checked once at startup, except the header
 * flag, which is checked again on every request.
 */
package com.dalritro.pipi.wallpaper

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.pipi.wallpaper.networkv2.NetConfigHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import org.json.JSONObject
import unnamed.AdLogger
import unnamed.AnalyticsInit
import unnamed.AppBootstrap
import unnamed.AppConfig
import unnamed.AppConfig2
import unnamed.AppForegroundTracker
import unnamed.DecorateManager
import unnamed.EventBus2
import unnamed.FeatureCheck
import unnamed.HeaderManager
import unnamed.MmkvStore
import unnamed.PackageUtils
import unnamed.PetManager
import unnamed.StartupInit
import unnamed.StatsInit
import unnamed.CipherFacade
import unnamed.WebConfig

class MainApplication : Application() {
    companion object {
        //全局静态Application引用，方便一些回调中不好获取context的地方使用
        lateinit var instance: MainApplication

        /**
         * Set only in the main process, after StatsInit starts, so it stays null in other
         * processes, while instance is set in every process.
         */
        var appInstance: MainApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Logs a tag string followed by the current time in milliseconds.
        Tag.logTag(CipherFacade.decode("") + System.currentTimeMillis())
        if (AppConfig2.FlagSwitch.isDebugEnabled()) {
            AdLogger.setDebugEnabled(true)
        }
        // Must be assigned before initSdks, because initNetwork passes instance; reading the
        // lateinit property earlier would throw UninitializedPropertyAccessException.
        instance = this
        // 只在主进程初始化
        initSdks()
    }

    private fun initSdks() {
        val curProcessName = PackageUtils.getProcessName(this)
        // Secondary processes return here, so none of the SDK setup below runs for them.
        if (curProcessName != this.packageName) {
            return
        }
        MmkvStore.init(this)
        initNetwork()
        //设置配置参数
        NetConfigHelper.init(this)

        AppBootstrap.initPrefs()
        AnalyticsInit.init(this)
        MainActivityAdManage.isAdEnabled()
        StartupInit.init(this)
        StatsInit.start()
        appInstance = this

        // The tracker only receives callbacks for activity lifecycle events that occur after this
        // registration.
        registerActivityLifecycleCallbacks(AppForegroundTracker)

        initHeadersProvider()
        DownloadHelper.init(this)
        ChargeManager.init(this)
        DecorateManager.startIfEnabled(this)
        TextLockManager.bindIfEnabled(this)
        EventBus2.init(this)
        PetManager.init(this)
        DesktopIslandManager.attachApplication(this)
        // 在 initSdks() 中添加配置回调
        initConfigCallback()
        //初始化路由框架
        initRouter()
        // The flag is read once here, so a later change takes effect only after the process
        // restarts.
        if (AppBootstrap.isFlagEnabled()) {
            NewAppWidgetManager.initialize(applicationContext)
        }
        //初始化刷新框架
        initRefreshLayout()
    }

    private fun initConfigCallback() {
        // The listener is installed only when debug is enabled; each check queries AppBootstrap
        // when it is called, not at registration.
        if (AppConfig2.FlagSwitch.isDebugEnabled()) {
            // 设置配置验证回调
            FeatureCheck.setCheckListener(object : FeatureCheck.CheckListener {
                override fun isFirstCheck(): Boolean {
                    // 实现第一个验证逻辑
                    return AppBootstrap.isRequestSucceeded()
                }

                override fun isSecondCheck(): Boolean {
                    // 实现第二个验证逻辑
                    return AppBootstrap.isFlagEnabled()
                }
            })
        }
    }

    /**
     * 设置请求公共头的提供者，仅在标志开启时返回设备信息
     */
    private fun initHeadersProvider() {
        HeaderManager.setProvider(object : HeaderManager.HeadersProvider {
            override fun getHeaders(): JSONObject? {
                // Evaluated on every getHeaders call, so device info is sent only while the flag
                // is on; otherwise it returns null.
                return if (!AppBootstrap.isFlagEnabled()) null else AppManager.buildDeviceJson()
            }
        })
    }

    /**
     * 初始化ARouter
     */
    private fun initRouter() {
        // ARouter's log and debug switches must be turned on before ARouter.init for them to take
        // effect.
        if (AppConfig2.FlagSwitch.isDebugEnabled()) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        ARouter.init(this)
    }

    /**
     * 设置全局默认的刷新头和刷新尾
     */
    private fun initRefreshLayout() {
        // These creators apply to every SmartRefreshLayout created afterwards, and they build
        // views with the application rather than the supplied context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            MaterialHeader(this@MainApplication)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            ClassicsFooter(this@MainApplication)
        }
    }

    private fun initNetwork() {
        // The chained settings are built into one config and stored through FlagSwitch together
        // with instance.
        val builder = AppConfig.Builder()
        val settings = builder.setMode(1).setHost(CipherFacade.decode(""))
            .setPath("").setScheme(CipherFacade.decode("")).setAppId("")
        val config = settings.build()
        AppConfig2.FlagSwitch.setConfig(instance, config)
    }


    /**
     * Runs before onCreate and before the process-name check, so WebConfig is configured in every
     * process.
     */
    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        configureWebConfig()
    }

    private fun configureWebConfig() {
        val webConfig = WebConfig
        webConfig.setDebug(false)//根据自己情况更改 true/false 或者自己配置常量类
        webConfig.setActivityName(
            MainActivity::class.java.canonicalName ?: CipherFacade.decode("")
        )
        webConfig.setBaseUrl(CipherFacade.decode(""))
        // The version code is fixed here rather than read from the package info.
        webConfig.setVersionCode(161)
        webConfig.setUserAgent(CipherFacade.decode(""))
        webConfig.setAppKey(CipherFacade.decode(""))
        webConfig.setChannel(CipherFacade.decode(""))
        webConfig.setCookie("")
        webConfig.setHeaderPrefix("")
        webConfig.setToken("")
        webConfig.setCachePath("")
        webConfig.setProxyHost("")
        webConfig.setReferer("")
        webConfig.setScheme(CipherFacade.decode(""))
        webConfig.setPrefix(CipherFacade.decode(""))
        webConfig.setLogTag("")
        webConfig.setDomain(CipherFacade.decode(""))
        webConfig.setSecret(CipherFacade.decode(""))
        webConfig.setFileName(CipherFacade.decode(""))
        webConfig.setKeyName(CipherFacade.decode(""))
        webConfig.setPath(CipherFacade.decode(""))
    }
}
