/*
 * Builds one Retrofit service factory per client from an ApiConfig, using an OkHttp client with
 * 30-second connect, read and write timeouts. Instances come only from Factory.create, and every
 * service returned by execute shares the same HTTP client and adapters.
 */
package unnamed

import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import retrofit2.Retrofit

class ApiClient3 private constructor(
    config: ApiConfig
) {
    private val service =
        Retrofit
            .Builder()
            .client(
                OkHttpClient
                    .Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        // A null interceptor list adds nothing; OkHttp runs these application
                        // interceptors in the order they are added.
                        for (interceptor in config.interceptors ?: emptyList()) {
                            addInterceptor(interceptor)
                        }
                    }.build(),
            ).baseUrl(config.baseUrl ?: throw NullPointerException(""))
            // Falls back to the default converter factory when the config sets none
            .addConverterFactory(config.callbackExecutor ?: Retrofit2ConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .build()

    /**
     * Each call makes a new proxy for the given interface, backed by the shared Retrofit instance.
     */
    fun <T : Any> execute(serviceClass: KClass<T>): T = service.create(serviceClass.java)

    companion object Factory {
        // All setup runs in the constructor, so a missing base URL throws NullPointerException
        // here.
        fun create(function: (ApiConfig) -> Unit): ApiClient3 {
            val config = ApiConfig.create(function)
            return ApiClient3(config)
        }
    }
}
