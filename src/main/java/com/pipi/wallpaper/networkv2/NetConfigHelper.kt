package com.pipi.wallpaper.networkv2

import android.content.Context

/**
 * Set-up of the second network layer (list requests through drake Net): keeps the application
 * context its requests and converters run with.
 */
object NetConfigHelper {
    var appContext: Context? = null
        private set

    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
