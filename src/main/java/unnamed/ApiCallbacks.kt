package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Runs one request built by [BaseApi] and hands the JSON answer to the builder's callback on the main thread:
 * onSuccess for a 2xx answer whose body is a JSON object, onFailure otherwise (with the JSON body when there is one).
 */
class ApiCallbacks(private val builder: NetRequestBuilder) {

    fun execute(request: Request) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(false, null)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val json = try {
                        it.body?.string()?.let { body -> JSONObject(body) }
                    } catch (e: Exception) {
                        null
                    }
                    deliver(it.isSuccessful && json != null, json)
                }
            }
        })
    }

    private fun deliver(success: Boolean, json: JSONObject?) {
        val callback = builder.callback ?: return
        mainHandler.post {
            if (success) callback.onSuccess(json) else callback.onFailure(json)
        }
    }

    /** What to send (a path or full url, its JSON params) and who gets the answer. */
    class NetRequestBuilder {
        var baseUrl: String? = null
        var path: String? = null
            private set
        var params: JSONObject? = null
            private set
        var callback: RedPackageCallback? = null
            private set
        var signed: Boolean = false
            private set

        fun url(url: String): NetRequestBuilder = apply { path = url }

        fun setParams(params: JSONObject): NetRequestBuilder = apply { this.params = params }

        fun setCallback(callback: RedPackageCallback): NetRequestBuilder = apply { this.callback = callback }

        fun setSigned(signed: Boolean): NetRequestBuilder = apply { this.signed = signed }
    }

    /** Answer of a JSON request; callers override onFailure, onFail or onError for the failure path. */
    interface RedPackageCallback {
        fun onSuccess(json: JSONObject?)

        fun onFailure(json: JSONObject?) = onFail(json)

        fun onFail(json: JSONObject?) = onError(json)

        fun onError(json: JSONObject?) {}
    }

    /** The same answer, under the name [HttpClient]'s requests use. */
    interface JsonCallback : RedPackageCallback

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }
}
