/*
 * Collects settings through chained calls that each return this builder, and sends each setting to
 * one of two places: straight into the wrapped AdConfig builder, or into this object's own
 * properties and extras map. build() builds the AdConfig and then sets its mode from serverMode.
 * No other kept value, such as the app id, product id, query, quality, rewarded id, splash
 * callback or extras, is written into the built config here; callers read them through the
 * getters.
 */
package unnamed

import android.app.Activity

/**
 * The fluent settings AppBootstrap gives the ad layer at start (app id and key, channel as device id, names,
 * texts, flags). build() hands them to AdConfig's own builder, and the server mode to the built config; values AdConfig has no field for are kept here.
 */
class AdSettingsBuilder {
    /**
     * There is one AdConfig builder per instance and every config setter below writes into it, so
     * calling the same setter twice keeps the last value.
     */
    private val config = AdConfig.newBuilder()
    var appId: String? = null; private set
    var productId: String? = null; private set
    var serverMode: Int = 0; private set
    var query: String? = null; private set
    var highQuality: Boolean = false; private set
    var rewardedId: String? = null; private set
    var onSplashDone: (() -> Unit)? = null; private set
    var extras: MutableMap<String, String> = LinkedHashMap(); private set

    /**
     * maxCount stores its argument as appId on this object and does not pass it to the config.
     */
    fun maxCount(appId: String) = apply { this.appId = appId }
    fun productId(id: String) = apply { productId = id }
    fun debug(debug: Boolean) = apply { config.setDebug(debug) }
    fun appKey(key: String) = apply { config.setApiKey(key) }
    fun logEnabled(enabled: Boolean) = apply { config.setLogEnabled(enabled) }
    fun serverMode(mode: Int) = apply { serverMode = mode }
    fun placementId(id: String) = apply { config.setPlacementId(id) }
    fun deviceId(id: String) = apply { config.setDeviceId(id) }
    fun appName(name: String?) = apply { config.setAppName(name) }
    fun adDesc(desc: String) = apply { config.setAdDesc(desc) }
    /**
     * The int version is stored in the config as its decimal string, so 12 becomes "12".
     */
    fun version(version: Int) = apply { config.setVersion(version.toString()) }
    fun tag(tag: String) = apply { config.setTag(tag) }
    fun suffix(suffix: String) = apply { config.setSuffix(suffix) }
    fun query(query: String) = apply { this.query = query }
    fun title(title: String) = apply { config.setTitle(title) }
    fun quality(high: Boolean) = apply { highQuality = high }
    fun path(path: String) = apply { config.setPath(path) }
    fun activityClass(cls: Class<out Activity>) = apply { config.setActivityClass(cls) }
    fun rewarded(id: String) = apply { rewardedId = id }
    fun splashUrl(onDone: () -> Unit) = apply { onSplashDone = onDone }
    fun fullScreen(fullScreen: Boolean) = apply { config.setFullScreen(fullScreen) }
    fun closeText(text: String) = apply { config.setCloseText(text) }
    fun fallbackTitle(title: String) = apply { config.setFallbackTitle(title) }
    fun subtitle(subtitle: String) = apply { config.setSubtitle(subtitle) }
    fun description(description: String) = apply { config.setDescription(description) }
    /**
     * Extras go into a LinkedHashMap under fixed keys, so they keep the order in which they were
     * first set; calling the same method again replaces the value without moving its key.
     */
    fun extraInfo(value: String) = apply { extras["extraInfo"] = value }
    fun remark(value: String) = apply { extras["remark"] = value }
    fun sourceId(value: String) = apply { extras["sourceId"] = value }
    fun sceneId(value: String) = apply { extras["sceneId"] = value }
    fun label(label: String) = apply { config.setLabel(label) }
    fun moduleId(value: String) = apply { extras["moduleId"] = value }
    fun entryId(value: String) = apply { extras["entryId"] = value }

    /**
     * serverMode starts at 0, so a builder that never had serverMode called produces a config with
     * mode 0.
     */
    fun build(): AdConfig = config.build().also { it.mode = serverMode }
}
