package unnamed

import org.json.JSONObject

/**
 * Holds the provider of the common request headers.
 */
object HeaderManager {
    interface HeadersProvider {
        fun getHeaders(): JSONObject?
    }

    var headersProvider: HeadersProvider? = null
        private set

    fun setProvider(provider: HeadersProvider?) {
        headersProvider = provider
    }

}
