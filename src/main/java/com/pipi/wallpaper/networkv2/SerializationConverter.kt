package com.pipi.wallpaper.networkv2

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response

/**
 * Net converter for the list requests: decodes the JSON body into the requested type the way its
 * beans say: with kotlinx.serialization (unknown keys ignored) where they are @Serializable, else with
 * Gson (@SerializedName, plain beans); a failed HTTP status or bad JSON fails the request.
 */
class SerializationConverter : NetConverter {
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (!response.isSuccessful) throw ConvertException(response, "HTTP " + response.code)
        val body = response.body?.string() ?: throw ConvertException(response, "empty body")
        try {
            val serializer = runCatching { json.serializersModule.serializer(succeed) }.getOrNull()
                ?: return Gson().fromJson<R>(body, succeed)
            return json.decodeFromString(serializer, body) as R
        } catch (e: Exception) {
            throw ConvertException(response, e.message, e)
        }
    }
}
