/*
 * Each public method posts one request through the shared post helper: fetchAbConfig sends the
 * caller's params and every other method sends an empty JSON object, with the reply going to the
 * given RedPackageCallback. Paths come from CipherFacade.decode, and getFunName overrides
 * BaseApi's hook.
 */
package unnamed

import org.json.JSONObject

/** The start-up and account requests (configs, switches, A/B, ring-tone orders) sent through [BaseApi]; paths are hidden strings. */
class HttpClient : BaseApi() {

    override fun getFunName(): String = CipherFacade.decode("")

    /**
     * Resolves the path with buildFullUrl, attaches the params and callback, then hands the
     * builder to sendSignedRequest, so every request of this class goes the same way.
     */
    private fun post(path: String, params: JSONObject, callback: ApiCallbacks.RedPackageCallback) {
        val builder = ApiCallbacks.NetRequestBuilder().apply {
            url(buildFullUrl(path)).setParams(params)
            setCallback(callback)
        }
        // The flag is true for every request sent from here.
        sendSignedRequest(builder, true)
    }

    fun fetchAbConfig(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
        post(CipherFacade.decode(""), params, callback)

    fun fetchAdState(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun fetchAdSwitch(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun fetchAppConfig(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun fetchVideoRingtone(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun requestKyOrder(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun requestKyVip(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun requestVersion(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)

    fun requestSwitchStatus(callback: ApiCallbacks.RedPackageCallback) = post(CipherFacade.decode(""), JSONObject(), callback)
}
