package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Builds the POST requests of [BaseApi]: the JSON params as body, sent to [baseUrl] + path (or to path alone
 * when it is already a full url). Signed requests also carry the common headers that HeaderManager's provider gives.
 */
class RequestFactory(private val baseUrl: String?) {

    fun buildRequest(path: String, params: JSONObject): Request = build(path, params, false)

    fun buildSignedRequest(path: String, params: JSONObject, requiresSignature: Boolean): Request =
        build(path, params, requiresSignature)

    private fun build(path: String, params: JSONObject, withHeaders: Boolean): Request {
        val url = if (baseUrl.isNullOrEmpty() || path.startsWith("http")) path else baseUrl + path
        // an address whose hidden parts are blank is no url: it goes to a host that can't resolve, and fails when sent
        val builder = Request.Builder()
            .url(url.toHttpUrlOrNull() ?: "http://hidden-address.invalid/".toHttpUrl())
            .post(params.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        if (withHeaders) {
            val headers = HeaderManager.headersProvider?.getHeaders()
            // a header whose hidden name is blank can't be sent
            headers?.keys()?.forEach { key -> if (key.isNotEmpty()) builder.header(key, headers.optString(key)) }
        }
        return builder.build()
    }
}
