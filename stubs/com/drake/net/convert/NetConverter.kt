// Stand-in for the Net HTTP library (not served by Maven): only the members this app calls.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import okhttp3.Response
import java.lang.reflect.Type

/** Turns an OkHttp response into the type a request asks for. */
interface NetConverter {
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        /** Answers String (the body text) or Response (as is); anything else needs a converter of its own. */
        @JvmField
        val DEFAULT = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R? = when (succeed) {
                String::class.java -> response.body?.string() as R?
                Response::class.java -> response as R
                else -> throw ConvertException(response, "no converter for " + succeed)
            }
        }
    }
}
