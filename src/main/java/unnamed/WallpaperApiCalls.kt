package unnamed

import org.json.JSONObject

/*
 * Requests of the detail, VIP and video-community screens that ApiEndpoints holds under no name:
 * each posts its params, signed, to its (hidden) endpoint and hands the answer back.
 */

private fun ApiEndpoints.post(path: String, params: JSONObject, callback: ApiCallbacks.RedPackageCallback) {
    sendSignedRequest(
        ApiCallbacks.NetRequestBuilder().url(buildFullUrl(path)).setParams(params).setCallback(callback),
        true
    )
}

/** Answer as (success, the answer's code; -1 without an answer). */
private fun ApiEndpoints.postForResult(path: String, params: JSONObject, callback: (Boolean, Int) -> Unit) {
    post(path, params, object : ApiCallbacks.RedPackageCallback {
        override fun onSuccess(json: JSONObject?) {
            callback(true, json?.optInt(CipherFacade.decode(""), 0) ?: 0)
        }

        override fun onFailure(json: JSONObject?) {
            callback(false, json?.optInt(CipherFacade.decode(""), -1) ?: -1)
        }
    })
}

/** Set-wallpaper statistics. */
fun ApiEndpoints.sendSignedObject(params: JSONObject, callback: (Boolean, Int) -> Unit) =
    postForResult(CipherFacade.decode(""), params, callback)

/** Collect / like (or their undo) and action statistics. */
fun ApiEndpoints.sendActionRequest(params: JSONObject, callback: (Boolean, Int) -> Unit) =
    postForResult(CipherFacade.decode(""), params, callback)

/** Statistics of a 3D wallpaper set. */
fun ApiEndpoints.sendObjectRequest(params: JSONObject, callback: (Boolean, Int) -> Unit) =
    postForResult(CipherFacade.decode(""), params, callback)

/** The red package offered on the home screen. */
fun ApiEndpoints.requestHomeRedPackage(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

/** Wallpapers a reward ad unlocks for free. */
fun ApiEndpoints.requestUnlockList(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

/** Banners of the VIP page. */
fun ApiEndpoints.getVipBanner(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

/** Settings of the video community. */
fun ApiEndpoints.postVideoConfig(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

/** One page of the video community. */
fun ApiEndpoints.postVideoList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)
