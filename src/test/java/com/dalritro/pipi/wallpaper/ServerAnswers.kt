package com.dalritro.pipi.wallpaper

import android.graphics.Bitmap
import com.drake.net.NetConfig
import com.sun.net.httpserver.HttpServer
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import unnamed.ApiCallbacks
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

/** The server in the job tests: the app's own OkHttp clients answer each request with [answer]'s JSON, offline. */
object ServerAnswers {
    private fun client(answer: (Request) -> String) = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer(chain.request()).toResponseBody("application/json".toMediaType())).build()
    }).build()

    /** Net's list requests (sent to the host NetConfigHelper gives Net). */
    fun net(answer: (Request) -> String) {
        NetConfig.okHttpClient = client(answer)
    }

    /** ApiEndpoints' requests (ApiCallbacks' client). */
    fun api(answer: (Request) -> String) {
        val lazy = ApiCallbacks::class.java.getDeclaredField("client\$delegate").run { isAccessible = true; get(null) }
        lazy.javaClass.getDeclaredField("_value").run { isAccessible = true; set(lazy, client(answer)) }
    }

    /** A started file server on this machine that has one PNG picture, at [path], and answers 404 for any other. */
    fun picture(path: String): HttpServer {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return HttpServer.create(InetSocketAddress(0), 0).apply {
            createContext("/") { ex ->
                val found = ex.requestURI.path == path
                ex.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
                if (found) ex.responseBody.use { it.write(png) }
                ex.close()
            }
            start()
        }
    }
}
