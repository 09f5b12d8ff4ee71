package unnamed

import org.json.JSONObject

/*
 * The named server endpoints that the widget screens call on ApiEndpoints (widget list, widget detail,
 * weather). Their paths are hidden strings (CipherFacade), like those of ApiEndpoints' own requests: each
 * posts its JSON params, signed, to ApiEndpoints' function url + its path and answers through the callback.
 */

private fun ApiEndpoints.postWidgetRequest(path: String, params: JSONObject, callback: ApiCallbacks.RedPackageCallback) {
    val builder = ApiCallbacks.NetRequestBuilder().apply {
        url(buildFullUrl(path)).setParams(params)
        setCallback(callback)
    }
    sendSignedRequest(builder, true)
}

fun ApiEndpoints.requestWidgetList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    postWidgetRequest(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.requestWidgetDetail(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    postWidgetRequest(CipherFacade.decode(""), params, callback)

/** The weather of a place (WeatherFetcher). */
fun ApiEndpoints.post(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    postWidgetRequest(CipherFacade.decode(""), params, callback)
