package unnamed

import android.content.Context
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** Sends EventData statistics records (logged, and the last ones kept for inspection). */
object EventSender {
    private const val MAX = 50
    private val recent = ArrayDeque<EventData>()

    fun send(data: EventData) {
        synchronized(recent) {
            if (recent.size >= MAX) recent.removeFirst()
            recent.addLast(data)
        }
        Log.d("EventSender", data.toMap().toString())
    }

    fun recent(): List<EventData> = synchronized(recent) { recent.toList() }

    private val client by lazy { OkHttpClient() }

    /** The sender as Java callers reach it (EventReporter). */
    @JvmStatic
    fun getInstance(): EventSender = this

    /** Posts one JSON event record to [url] in the background. */
    fun send(context: Context, url: String, body: JSONObject) {
        val request = Request.Builder().url(url)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w("EventSender", "event not sent: $url", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
