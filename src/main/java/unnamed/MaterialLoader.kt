/*
 * Sends one signed request with an empty JSON body to a URL built from a CipherFacade-decoded
 * path, and hands the server's answer to the given callback.
 */
package unnamed

import org.json.JSONObject

/** Requests the user's material (path is a hidden string). */
class MaterialLoader : BaseApi() {

    override fun getFunName(): String = CipherFacade.decode("")

    fun load(callback: ApiCallbacks.RedPackageCallback) {
        val builder = ApiCallbacks.NetRequestBuilder().apply {
            url(buildFullUrl(CipherFacade.decode(""))).setParams(JSONObject())
            setCallback(callback)
        }
        sendSignedRequest(builder, true)
    }
}
