/*
 * Sets up an analytics SDK and an ad SDK with one settings object, then asks the server for
 * session values. startSession runs both SDK inits and then fetchConfig. When the response has
 * code 200, fetchConfig stores the success flag and token in this object and through AppConfig2,
 * registers super properties and reports back to the caller. restartSession repeats the inits
 * without the request. isFlagEnabled reads a boolean from a KeyValueStore2, which initPrefs
 * creates or which is created on first use.
 */
package unnamed

import android.app.Application

import androidx.core.text.util.AESUtils

import com.pipi.wallpaper.base.DeviceInformation
import com.qq.e.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity

import org.json.JSONObject

/**
 * Sets up the SDKs and requests the session values from the server.
 */
object AppBootstrap {
    /**
     * Starts true, so isRequestSucceeded reports success until a code-200 response sets it from
     * response.success; other response codes leave it unchanged.
     */
    private var requestSucceeded: Boolean = true
    /**
     * Empty until a code-200 response assigns response.token; getToken turns a null here into "".
     */
    private var token: String? = ""
    /**
     * Stays null until initPrefs or the first isFlagEnabled call builds the store.
     */
    private var prefs: KeyValueStore2? = null

    fun getToken(): String {
        return token ?: ""
    }

    fun restartSession() {
        SdkCore.initAnalytics(AppConfig2.application(), false)
        SdkCore.initSdkFull(AppConfig2.application(), buildOptions())
    }

    fun isRequestSucceeded(): Boolean {
        return requestSucceeded
    }

    /**
     * The two SDK inits run before the request. If c is given, it receives 200 after the values
     * are stored, or -1 for any other response code.
     */
    fun startSession(c: ResultCallback<Int>? = null) {
        SdkCore.initAnalytics(AppConfig2.application(), false)
        SdkCore.initSdkFull(AppConfig2.application(), buildOptions())
        fetchConfig(c)
    }

    /**
     * Differs from startSession in two ways: it passes true to initAnalytics and calls
     * initWithConfig instead of initSdkFull. It also creates the store that isFlagEnabled reads.
     */
    fun initPrefs() {
        SdkCore.initAnalytics(AppConfig2.application(), true)
        SdkCore.initWithConfig(AppConfig2.application(), buildOptions())
        prefs = KeyValueStore2(AppConfig2.application(), CipherFacade.keyedTransform(""))
    }

    /**
     * Builds the store on demand, so this works even when initPrefs was never called; false is
     * passed as the default for the lookup.
     */
    fun isFlagEnabled(): Boolean {
        if (prefs == null) {
            prefs = KeyValueStore2(AppConfig2.application(), CipherFacade.keyedTransform(""))
        }
        return prefs!!.getBoolean(CipherFacade.keyedTransform(""), false)
    }

    private fun buildOptions(): AdConfig {
        return buildSettings(AppConfig2.application())
    }

    // Callback handed to the settings builder; does nothing.
    private fun onDone() {
    }

    /**
     * application may be null; the safe calls then pass null to appName. Every other value comes
     * from AppConfig2, CipherFacade.keyedTransform or a literal.
     */
    private fun buildSettings(application: Application?): AdConfig {
        return AdSettingsBuilder()
            .maxCount(AppConfig2.appId())
            .productId(CipherFacade.keyedTransform(""))
            .debug(true)
            .appKey(AppConfig2.appKey())
            .logEnabled(true)
            .serverMode(1)
            .placementId(CipherFacade.keyedTransform(""))
            .deviceId(AppConfig2.channel())
            .appName(application?.resources?.getString(R.string.app_name))
            .adDesc(CipherFacade.keyedTransform(""))
            .version(161)
            .tag(CipherFacade.keyedTransform(""))
            .suffix(CipherFacade.keyedTransform(""))
            .query(CipherFacade.keyedTransform(""))
            .title("")
            .quality(true)
            .path(AppConfig2.packageName())
            .activityClass(MainActivity::class.java)
            .rewarded(AppConfig2.rewardedId())
            .splashUrl({ onDone() })
            .fullScreen(true)
            .quality(true)
            .closeText(CipherFacade.keyedTransform(""))
            .fallbackTitle("")
            .subtitle("")
            .description("")
            .extraInfo("")
            .remark("")
            .sourceId(CipherFacade.keyedTransform(""))
            .sceneId(CipherFacade.keyedTransform(""))
            .label("")
            .moduleId(CipherFacade.keyedTransform(""))
            .entryId(CipherFacade.keyedTransform(""))
            .build()
    }

    /**
     * The timestamp is read once, so the time field and the signature built from it carry the same
     * value. The device-info and signature fields become "" whenever isFlagEnabled is false.
     * JSONObject.put replaces an existing key, so entries whose keys resolve to the same string
     * overwrite earlier ones.
     */
    private fun buildRequestBody(): JSONObject {
        val currentTimeMillis = System.currentTimeMillis()
        val param = JSONObject()
        param.put(CipherFacade.keyedTransform(""), AppConfig2.appId())
        param.put(CipherFacade.keyedTransform(""), AppConfig2.appId())
        param.put(CipherFacade.keyedTransform(""), if (isFlagEnabled()) AESUtils.encrypt(DeviceInformation.deviceInfo()) else "")
        param.put(CipherFacade.keyedTransform(""), currentTimeMillis)
        param.put(CipherFacade.keyedTransform(""), if (isFlagEnabled()) AESUtils.generateSign(currentTimeMillis, CipherFacade.keyedTransform("")) else "")
        param.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        param.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        param.put(CipherFacade.keyedTransform(""), SignUtil.encode(AppConfig2.signKey()))
        param.put(CipherFacade.keyedTransform(""), SignUtil.digest(AppConfig2.signKey()))
        param.put(CipherFacade.keyedTransform(""), SignUtil.digest(AppConfig2.signKey()).toString())
        param.put(CipherFacade.keyedTransform(""), SignUtil.encode(AppConfig2.signKey()))
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.androidId())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.androidId())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.model())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.osVersion())
        param.put(CipherFacade.keyedTransform(""), SignUtil.nonce())
        param.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        param.put(CipherFacade.keyedTransform(""), AppConfig2.channel())
        param.put(CipherFacade.keyedTransform(""), AppConfig2.channel())
        param.put(CipherFacade.keyedTransform(""), AppConfig2.channel())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.model())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.brand())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.screenSize())
        param.put(CipherFacade.keyedTransform(""), DeviceInformation.networkType())
        return param
    }

    private fun fetchConfig(c: ResultCallback<Int>? = null) {
        // Named alias for the object so the callback lambda can assign its private fields.
        val bootstrap = this

        // The lambda runs when SessionStart delivers its response, and only code 200 is treated as
        // success.
        SessionStart.setAdSlot(2) { response ->
            if (response.code == 200) {
                Tag.logInfo(
                    CipherFacade.keyedTransform("") + response.success + CipherFacade.keyedTransform("") + response.token + CipherFacade.keyedTransform("") + response.deviceId
                )
                bootstrap.requestSucceeded = response.success
                bootstrap.token = response.token
                // The device id and token are persisted through AppConfig2 besides the in-memory
                // fields.
                AppConfig2.saveDeviceId(response.deviceId)
                AppConfig2.saveToken(response.token)

                Tag.logDebug(CipherFacade.keyedTransform("") + bootstrap.requestSucceeded)
                Tag.logDebug(CipherFacade.keyedTransform("") + bootstrap.token)

                val properties = JSONObject().apply {
                    // This result is discarded, so only the app key ends up in the properties.
                    AppConfig2.channel()
                    put(CipherFacade.keyedTransform(""), AppConfig2.appKey())
                }
                AnalyticsInit.registerSuperProperties(properties)
                c?.call(200)
            } else {
                c?.call(-1)
            }
        }
    }
}
