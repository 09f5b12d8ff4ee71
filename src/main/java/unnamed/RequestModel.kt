package unnamed

import org.json.JSONObject

/** List requests (one item, or a list of items) sent with the caller's params through [BaseApi]; paths are hidden strings. */
class RequestModel : BaseApi() {

    override fun getFunName(): String = CipherFacade.decode("")

    fun requestJson(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
        post(CipherFacade.decode(""), params, callback)

    fun requestJsonList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
        post(CipherFacade.decode(""), params, callback)

    private fun post(path: String, params: JSONObject, callback: ApiCallbacks.RedPackageCallback) {
        val builder = ApiCallbacks.NetRequestBuilder().apply {
            url(buildFullUrl(path)).setParams(params)
            setCallback(callback)
        }
        sendSignedRequest(builder, true)
    }
}
