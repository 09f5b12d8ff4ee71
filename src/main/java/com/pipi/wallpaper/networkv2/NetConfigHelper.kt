package com.pipi.wallpaper.networkv2

import android.content.Context
import com.drake.net.NetConfig
import unnamed.ApiEndpoints

/**
 * Set-up of the second network layer (list requests through drake Net): keeps the application
 * context its requests and converters run with, and gives Net the base host the other endpoints post to.
 */
object NetConfigHelper {
    var appContext: Context? = null
        private set

    fun init(context: Context) {
        appContext = context.applicationContext
        NetConfig.host = ApiEndpoints().baseUrl
    }
}
