/*
 * Holds one shared ApiClient3 and one OkHttpClient for the app, each built on first demand.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import unnamed.ApiClient3

object Net {

    private var retrofit: ApiClient3? = null
    private var client: OkHttpClient? = null

    fun <T : Any> create(request: KClass<T>): T {
        // Builds a default client with an empty configuration block unless setRetrofit ran first.
        if (retrofit == null) {
            retrofit = ApiClient3.create {}
        }
        return retrofit!!.execute(request)
    }

    fun setRetrofit(apiClient: ApiClient3) {
        this.retrofit = apiClient
    }

    fun getRetrofit(): ApiClient3 {
        // Throws until create or setRetrofit has stored a client.
        return retrofit ?: throw UninitializedPropertyAccessException("")
    }

    fun getClient(): OkHttpClient {
        if (client == null) {
            client = OkHttpClient()
        }
        return client ?: throw UninitializedPropertyAccessException("")
    }
}
