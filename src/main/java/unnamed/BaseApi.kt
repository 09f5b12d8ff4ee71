/*
 * Builds API URLs from a host chosen by environment and sends requests through RequestFactory and
 * ApiCallbacks. Subclasses supply functionName, which getFunName and buildFullUrl place between
 * the host and a path. The send methods read path, params and baseUrl from the NetRequestBuilder,
 * build a plain or signed request, and hand it to ApiCallbacks to execute.
 */
package unnamed

import unnamed.AppConfig2.FlagSwitch

abstract class BaseApi {

    /**
     * FlagSwitch.environment picks the host; any value other than 0, 1 or 2 falls back to the same
     * host as 1.
     */
    open val baseUrl: String
        get() = when (FlagSwitch.environment) {
            0 -> "https://test-api.backend.example"
            1 -> "https://api.backend.example"
            2 -> "https://www.backend.example"
            else -> "https://api.backend.example"
        }

    open fun getFunName(): String = functionName

    /** The function path segment of this api (ApiEndpoints names it so). */
    open val functionName: String
        get() = ""

    fun sendRequest(netRequestBuilder: ApiCallbacks.NetRequestBuilder, requiresSignature: Boolean) =
        sendSignedRequest(netRequestBuilder, requiresSignature)

    fun buildUrl(funName: String, path: String): String = buildFunctionUrl(funName, path)

    /**
     * Nothing is sent, and no callback runs, when the builder's path or params is null.
     */
    fun sendSignedRequest(netRequestBuilder: ApiCallbacks.NetRequestBuilder, requiresSignature: Boolean) {
        val path = netRequestBuilder.path
        val params = netRequestBuilder.params
        if (path != null && params != null) {
            val request = RequestFactory(netRequestBuilder.baseUrl)
                .buildSignedRequest(path, params, requiresSignature)
            netRequestBuilder.setSigned(requiresSignature)
            ApiCallbacks(netRequestBuilder).execute(request)
        }
    }

    fun sendRequest(netRequestBuilder: ApiCallbacks.NetRequestBuilder) {
        val path = netRequestBuilder.path
        val params = netRequestBuilder.params
        if (path != null && params != null) {
            val request = RequestFactory(netRequestBuilder.baseUrl).buildRequest(path, params)
            ApiCallbacks(netRequestBuilder).execute(request)
        }
    }

    fun buildFullUrl(path: String): String {
        return buildFunctionUrl(getFunName(), path)
    }

    fun buildFunctionUrl(funName: String, path: String): String {
        val buffer = StringBuilder()
        buffer.append(baseUrl)
        buffer.append(funName)
        buffer.append(path)
        // The check covers the whole buffer, including host and function name. So a path like
        // "/info?id=3" gets "&rd=" and "/info" gets "?rd=", and the millisecond value makes each
        // call's URL differ.
        if (buffer.indexOf("?") == -1) {
            buffer.append("?")
        } else {
            buffer.append("&")
        }
        buffer.append("rd=").append(System.currentTimeMillis())
        return buffer.toString()
    }
}
