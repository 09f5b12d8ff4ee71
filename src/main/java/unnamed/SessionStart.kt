package unnamed

import org.json.JSONObject

/**
 * Session start of the app at launch (AppBootstrap): asks the server for the session of an ad slot and answers
 * with the result code (200 when it answered), whether the session is on, its token and the device id.
 */
object SessionStart {

    class Response(val code: Int, val success: Boolean, val token: String?, val deviceId: String?)

    fun setAdSlot(slot: Int, callback: (Response) -> Unit) {
        val params = JSONObject().put(CipherFacade.decode(""), slot)
        ApiEndpoints().startSession(params, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(json: JSONObject?) {
                val body = json ?: JSONObject()
                callback(
                    Response(
                        200,
                        body.optBoolean(CipherFacade.decode("")),
                        body.optString(CipherFacade.decode("")),
                        body.optString(CipherFacade.decode(""))
                    )
                )
            }

            override fun onFailure(json: JSONObject?) {
                callback(Response(-1, false, null, null))
            }
        })
    }
}
