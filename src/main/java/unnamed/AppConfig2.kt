package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The running app's configuration: the Application, the network config set at start
 * (FlagSwitch.setConfig), the build constants of [AppConfig], the style flag, and the ids
 * (device id, token) saved after registration.
 */
object AppConfig2 {
    private const val PREFS = "app_config2"
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_TOKEN = "token"

    private var app: Application? = null
    private var config: AppConfig? = null
    private var focused: WeakReference<Activity>? = null

    /** The app's style flag (its build tag). */
    private var styleFlag: String = AppConfig.MET_APP_TAG

    @JvmStatic
    val context: Context
        get() = application()

    @JvmStatic
    val channel: String?
        get() = config?.channel ?: AppConfig.CHANNEL_ID

    @JvmStatic
    fun application(): Application = app ?: throw IllegalStateException("AppConfig2 used before FlagSwitch.setConfig")

    @JvmStatic
    fun appContext(): Context = application()

    @JvmStatic
    fun getAppContext(): Context = application()

    @JvmStatic
    fun notifyContext(): Context = application()

    @JvmStatic
    fun appId(): String = config?.appId?.takeIf { it.isNotEmpty() } ?: AppConfig.APP_ID

    @JvmStatic
    fun appKey(): String = AppConfig.UMENG_PUSH_APP_KEY

    @JvmStatic
    fun channel(): String = channel ?: ""

    @JvmStatic
    fun packageName(): String = app?.packageName ?: AppConfig.PACKAGE_NAME

    @JvmStatic
    fun rewardedId(): String = AppConfig.PLACEMENT_ID

    @JvmStatic
    fun signKey(): String = AppConfig.PAY_KEY_HASH

    @JvmStatic
    fun isDebug(): Boolean = FlagSwitch.isDebugEnabled()

    @JvmStatic
    fun isDebugMode(): Boolean = FlagSwitch.isDebugEnabled()

    @JvmStatic
    fun debugEnabled(): Boolean = FlagSwitch.isDebugEnabled()

    @JvmStatic
    fun isLogEnabled(): Boolean = FlagSwitch.isDebugEnabled()

    @JvmStatic
    fun isEnabled(): Boolean = FlagSwitch.isEnabled()

    @JvmStatic
    fun getCurrentStyle(): String = styleFlag

    @JvmStatic
    fun getValue(): String = styleFlag

    @JvmStatic
    fun currentValue(): String = styleFlag

    @JvmStatic
    fun getAppMode(): String = styleFlag

    private fun prefs() = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveDeviceId(deviceId: String?) {
        prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply()
    }

    @JvmStatic
    fun saveToken(token: String?) {
        prefs().edit().putString(KEY_TOKEN, token).apply()
    }

    @JvmStatic
    fun getToken(): String = prefs().getString(KEY_TOKEN, "") ?: ""

    @JvmStatic
    fun getUserId(): String = prefs().getString(KEY_DEVICE_ID, "") ?: ""

    /** Remembers the activity that has the window focus. */
    @JvmStatic
    fun onWindowFocused(activity: Activity) {
        focused = WeakReference(activity)
    }

    @JvmStatic
    fun focusedActivity(): Activity? = focused?.get()

    /** Start-up switches: the config handed in by the Application, debug and style flags. */
    object FlagSwitch {
        /** Server environment BaseApi sends to: 0 test, 1 release api, 2 www. */
        @JvmStatic
        var environment: Int = 1

        @JvmStatic
        fun setConfig(application: Application, appConfig: AppConfig) {
            app = application
            config = appConfig
        }

        @JvmStatic
        fun isDebugEnabled(): Boolean = AppConfig.DEBUG

        /** Whether the network config has been set. */
        @JvmStatic
        fun isEnabled(): Boolean = config != null

        @JvmStatic
        fun flag(): String = styleFlag

        @JvmStatic
        fun currentFlag(): String = styleFlag

        @JvmStatic
        fun getSwitchValue(): String = styleFlag

        /** The app-style mode the main tabs are built for (the style flag). */
        @JvmStatic
        fun currentMode(): String = styleFlag

        /** The app-style (nature) tabs come from the routed tab helper when one is registered. */
        @JvmStatic
        fun isNatureEnabled(): Boolean = TabHelperProvider.helper() != null

        @JvmStatic
        fun setFlag(flag: String) {
            styleFlag = flag
        }

        @JvmStatic
        fun applyFocusFlag(activity: Activity) {
            onWindowFocused(activity)
        }
    }
}
