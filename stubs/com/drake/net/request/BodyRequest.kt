// Stand-in for the Net HTTP library (not served by Maven): only the members this app calls.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.lang.reflect.Type

/** A request with a body: form parameters, or a JSON object; run by [execute] on the calling thread. */
open class BodyRequest(var path: String, var method: String = "POST") {
    var converter: NetConverter = NetConfig.converter
    var tag: Any? = null
    private val params = LinkedHashMap<String, String>()
    private var json: JSONObject? = null
    private val headers = LinkedHashMap<String, String>()
    private var clientBlock: (OkHttpClient.Builder.() -> Unit)? = null

    fun param(name: String, value: Any?) {
        if (value != null) params[name] = value.toString()
    }

    fun json(vararg body: Pair<String, Any?>) {
        val obj = json ?: JSONObject().also { json = it }
        for ((k, v) in body) obj.put(k, v)
    }

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    fun setClient(block: OkHttpClient.Builder.() -> Unit) {
        clientBlock = block
    }

    /** The full address: [path] itself when absolute, else joined to NetConfig.host. */
    val url: String
        get() = if (path.startsWith("http://") || path.startsWith("https://")) path else NetConfig.host + path

    fun <M> execute(type: Type): M {
        val body = json?.toString()?.toRequestBody("application/json; charset=utf-8".toMediaType())
            ?: FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(url).method(method, body).apply {
            headers.forEach { (k, v) -> addHeader(k, v) }
            tag?.let { tag(Any::class.java, it) }
        }.build()
        val client = clientBlock?.let { NetConfig.okHttpClient.newBuilder().apply(it).build() } ?: NetConfig.okHttpClient
        // A failing call throws its IOException as is in this stub, whereas the library turns
        // network failures into its own NetException subclasses, such as NetConnectException or
        // NetSocketTimeoutException.
        val response = client.newCall(request).execute()
        try {
            return converter.onConvert<M>(type, response)
                ?: throw ConvertException(response, "converter answered null for " + type)
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, e.message, e)
        }
    }
}
