package com.dalritro.pipi.wallpaper.base.net.okhttp

import unnamed.ApiClient3
import unnamed.NetClient
import unnamed.NetClientImpl
import unnamed.Request2

object Net {

    private var retrofit: ApiClient3? = null
    private var client: NetClient? = null

    fun <T> create(request: Request2<T>): T {
        if (retrofit == null) {
            retrofit = ApiClient3.FACTORY.execute {}
        }
        return retrofit!!.execute(request)
    }

    fun setRetrofit(apiClient: ApiClient3) {
        this.retrofit = apiClient
    }

    fun getRetrofit(): ApiClient3 {
        return retrofit ?: throw UninitializedPropertyAccessException("")
    }

    fun getClient(): NetClient {
        if (client == null) {
            client = NetClientImpl()
        }
        return client ?: throw UninitializedPropertyAccessException("")
    }
}
