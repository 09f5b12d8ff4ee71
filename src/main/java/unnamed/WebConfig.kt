/*
 * Holds the web layer's settings in one process-wide object: two typed fields whose setters are
 * private, plus a string map filled under fixed keys, with one public setter per key.
 */
package unnamed

/**
 * Settings of the web layer, filled by MainApplication.attachBaseContext.
 */
object WebConfig {
    /**
     * Written only through setDebug and setVersionCode, so readers see false and 0 until those
     * run.
     */
    var debugEnabled: Boolean = false
        private set
    var appVersionCode: Int = 0
        private set
    /**
     * A public HashMap that any caller can also change directly; each setter below overwrites its
     * key, so a later call replaces an earlier value, and a key never set reads as null.
     */
    val values = HashMap<String, String>()


    fun setDebug(debug: Boolean) { debugEnabled = debug }
    fun setVersionCode(code: Int) { appVersionCode = code }
    fun setActivityName(v: String) { values["activityName"] = v }
    fun setBaseUrl(v: String) { values["baseUrl"] = v }
    fun setUserAgent(v: String) { values["userAgent"] = v }
    fun setAppKey(v: String) { values["appKey"] = v }
    fun setChannel(v: String) { values["channel"] = v }
    fun setCookie(v: String) { values["cookie"] = v }
    fun setHeaderPrefix(v: String) { values["headerPrefix"] = v }
    fun setToken(v: String) { values["token"] = v }
    fun setCachePath(v: String) { values["cachePath"] = v }
    fun setProxyHost(v: String) { values["proxyHost"] = v }
    fun setReferer(v: String) { values["referer"] = v }
    fun setScheme(v: String) { values["scheme"] = v }
    fun setPrefix(v: String) { values["prefix"] = v }
    fun setLogTag(v: String) { values["logTag"] = v }
    fun setDomain(v: String) { values["domain"] = v }
    fun setSecret(v: String) { values["secret"] = v }
    fun setFileName(v: String) { values["fileName"] = v }
    fun setKeyName(v: String) { values["keyName"] = v }
    fun setPath(v: String) { values["path"] = v }
}
