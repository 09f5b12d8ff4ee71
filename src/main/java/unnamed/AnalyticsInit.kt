/*
 * Sets up the Sensors Data analytics SDK once per process, and only when AppBootstrap's flag is
 * on, pointing it at a debug or release server chosen by AppConfig2. init starts the SDK and then,
 * in order, sets the user id built from the app key and device id, writes first-launch profile
 * fields, registers properties added to later events, installs an event listener and a track
 * callback, and records installation. The track callback can send a device-info request over
 * OkHttp at most once per day of the year and then schedule a flush. State across launches lives
 * in AppPrefs. Keys and URLs come from CipherFacade.keyedTransform.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.AppUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

object AnalyticsInit {

    /**
     * A plain var with no locking; init sets it before starting the SDK so that later calls return
     * early.
     */
    private var initialized = false
    private val serverUrlRelease = CipherFacade.keyedTransform("")
    private val serverUrlDebug = CipherFacade.keyedTransform("")
    /**
     * AppPrefs key that tells setupProfileOnce whether the first-launch profile was already sent.
     */
    private val firstLaunchKey = CipherFacade.keyedTransform("")

    /**
     * Collects app key, channel, device model, version code and a fixed number into one
     * JSONObject, then passes it to registerSuperProperties so the SDK adds them to events tracked
     * afterwards.
     */
    private fun registerCommonProperties() {
        val properties = JSONObject()
        properties.put(CipherFacade.keyedTransform(""), AppConfig2.appKey())
        properties.put(CipherFacade.keyedTransform(""), AppConfig2.channel())
        properties.put(CipherFacade.keyedTransform(""), DeviceInformation.model())
        properties.put(CipherFacade.keyedTransform(""), AppConfig2.channel())
        properties.put(CipherFacade.keyedTransform(""), false)
        properties.put(CipherFacade.keyedTransform(""), AppConfig2.appKey())
        // The version code goes in twice: once as a string here, and once as a number on the next
        // line under another key.
        properties.put(CipherFacade.keyedTransform(""), "${AppUtils.getAppVersionCode()}")
        properties.put(CipherFacade.keyedTransform(""), AppUtils.getAppVersionCode())
        properties.put(CipherFacade.keyedTransform(""), 161)

        registerSuperProperties(properties)
    }

    private fun setupProfileOnce() {
        if (AppPrefs.prefs().all[firstLaunchKey] as? Boolean ?: true) { // the hidden key may hold another type
            // The flag is cleared before the SDK call, so if profileSetOnce throws, the profile is
            // not tried again on the next launch.
            AppPrefs.prefs().put(firstLaunchKey, false)

            val profile = JSONObject()
            profile.put(CipherFacade.keyedTransform(""), AppConfig2.appKey())
            profile.put(CipherFacade.keyedTransform(""), AppConfig2.channel())
            profile.put(CipherFacade.keyedTransform(""), AppUtils.getAppName())
            profile.put(CipherFacade.keyedTransform(""), "${AppUtils.getAppVersionCode()}")
            profile.put(CipherFacade.keyedTransform(""), AppUtils.getAppVersionCode())
            profile.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))

            // Per the SDK, profileSetOnce does not overwrite properties the user profile already
            // holds.
            SensorsDataAPI.sharedInstance().profileSetOnce(profile)
        }
    }

    /**
     * The SDK must be started by startWithConfigOptions before any sharedInstance call below.
     * identify runs before the profile and events so they carry the built distinct id.
     */
    fun init(context: Context) {
        if (!AppBootstrap.isFlagEnabled() || initialized) return
        initialized = true

        // Both the server URL and log output follow AppConfig2.isDebug(), so a debug build sends
        // to the debug server and logs.
        val url = if (AppConfig2.isDebug()) serverUrlDebug else serverUrlRelease
        val options = SAConfigOptions(url)
        options.enableHeatMap(true)
        // auto-track event type bit mask
        options.setAutoTrackEventType(11).enableLog(AppConfig2.isDebug())
        SensorsDataAPI.startWithConfigOptions(context, options)

        identifyUser()
        SensorsDataAPI.sharedInstance().enableLog(AppConfig2.isDebug())
        setupProfileOnce()
        registerCommonProperties()
        registerEventListener()
        registerTrackCallback()
        trackFragmentView()

        // Runs last, so the installation event already carries the super properties registered
        // above.
        SensorsDataAPI.sharedInstance().trackInstallation(CipherFacade.keyedTransform(""))
    }

    /**
     * If AESUtils.encrypt gives null or empty for the app key, the id is raw app key plus a hidden
     * separator plus device id. Otherwise it is the encrypted key joined straight to the device
     * id. Example: encrypt gives "" → "KEY" + separator + "DEV".
     */
    private fun buildDistinctId(): String {
        val buffer = StringBuffer()
        if (TextUtils.isEmpty(AESUtils.encrypt(AppConfig2.appKey()))) {
            buffer.append(AppConfig2.appKey())
            buffer.append(CipherFacade.keyedTransform(""))
            buffer.append(DeviceInformation.deviceId())
        } else {
            buffer.append(AESUtils.encrypt(AppConfig2.appKey()))
            buffer.append(DeviceInformation.deviceId())
        }
        return buffer.toString()
    }

    private fun identifyUser() {
        SensorsDataAPI.sharedInstance().identify(buildDistinctId())
    }

    /**
     * For each tracked event whose name contains a hidden substring, a flush is posted on the main
     * looper 1000 ms later, so those events go out ahead of the SDK's normal batching. The other
     * listener hooks do nothing.
     */
    private fun registerEventListener() {
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(event: JSONObject?) {
                // A null event gives a null name, and then the == true check fails, so no flush is
                // posted.
                val eventName = event?.optString(CipherFacade.keyedTransform(""))
                if (eventName?.contains(CipherFacade.keyedTransform("")) == true) {
                    Handler(Looper.getMainLooper()).postDelayed({ SensorsDataAPI.sharedInstance().flush() }, 1000)
                }
            }

            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
    }

    private fun registerTrackCallback() {
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
            // Returns true for every event, so this callback never drops one. Only the two hidden
            // event names trigger the daily upload.
            override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
                if (eventName == CipherFacade.keyedTransform("") || eventName == CipherFacade.keyedTransform("")) {
                    // upload at most once per day of the year
                    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    // A missing key reads as 0, and DAY_OF_YEAR runs from 1 to 366, so the first
                    // trigger always uploads. Example: stored 45, today 46 → 46 is saved and the
                    // upload runs.
                    if (today != (AppPrefs.prefs().all[CipherFacade.keyedTransform("")] as? Int ?: 0)) { // the hidden key may hold another type
                        // The day is saved before the request, so a failed upload is not retried
                        // on the same day.
                        AppPrefs.prefs().put(CipherFacade.keyedTransform(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                        uploadDeviceInfo()
                        Handler(Looper.getMainLooper()).postDelayed({ SensorsDataAPI.sharedInstance().flush() }, 300)
                    }
                }
                return true
            }
        })
    }

    /**
     * Builds the URL from a debug or release base, hidden path parts, the AES-encrypted device id
     * and the raw app key. It builds the request through RequestFactory with an empty JSONObject
     * and sends it asynchronously. The outcome is only logged.
     */
    private fun uploadDeviceInfo() {
        val url = StringBuffer().run {
            if (AppConfig2.isDebug()) {
                append(CipherFacade.keyedTransform(""))
            } else {
                append(CipherFacade.keyedTransform(""))
            }
            append(CipherFacade.keyedTransform(""))
            append(CipherFacade.keyedTransform(""))
            append(AESUtils.encrypt(DeviceInformation.deviceId()))
            append(CipherFacade.keyedTransform(""))
            append(AppConfig2.appKey())
        }

        val request = RequestFactory(null)
            .buildRequest(url.toString(), JSONObject())

        // Each upload builds its own client. The callbacks run on OkHttp's threads, not the main
        // thread.
        OkHttpClient.Builder()
            .build()
            .newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                }

                // Only the status code and message go to the log; the response body is not read.
                override fun onResponse(call: Call, response: Response) {
                    AdLogger.log(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + response.code +
                            CipherFacade.keyedTransform("") + response.message + "}"
                    )
                }
            })
    }

    /**
     * Public, so other code can add its own super properties after init.
     */
    fun registerSuperProperties(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    /**
     * Any exception from the SDK here is printed and swallowed, so init still reaches
     * trackInstallation.
     */
    private fun trackFragmentView() {
        try {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
