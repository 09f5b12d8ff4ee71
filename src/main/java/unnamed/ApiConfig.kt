package unnamed

import okhttp3.Interceptor
import retrofit2.Converter

/** Settings of an ApiClient3 (its interceptors, base url and converter factory), filled in by [create]'s block. */
class ApiConfig private constructor() {
    var interceptors: List<Interceptor>? = null
    var baseUrl: String? = null
    var callbackExecutor: Converter.Factory? = null

    companion object {
        fun create(function: (ApiConfig) -> Unit): ApiConfig = ApiConfig().also(function)
    }
}
