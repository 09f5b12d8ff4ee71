// Stand-in for the Net HTTP library (not served by Maven): only the members this app calls.
package com.drake.net

import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

/** Shared settings: the host relative paths are joined to, the OkHttp client and the default converter. */
object NetConfig {
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: NetConverter = NetConverter.DEFAULT
}
