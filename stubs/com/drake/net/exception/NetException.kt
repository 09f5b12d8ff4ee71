// Stand-in for the Net HTTP library (not served by Maven): only the members this app calls.
package com.drake.net.exception

import okhttp3.Response

/** A request failed; [response] is set when the server answered. */
open class NetException(message: String?, cause: Throwable? = null, val response: Response? = null) :
    RuntimeException(message, cause)

/** The converter could not turn the response into the wanted type. */
class ConvertException(response: Response, message: String?, cause: Throwable? = null) :
    NetException(message, cause, response)
