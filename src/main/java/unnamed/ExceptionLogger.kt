package unnamed

import android.util.Log

/** Logs a caught exception with its stack trace. */
object ExceptionLogger {
    fun log(e: Throwable) {
        Log.e("ExceptionLogger", e.message, e)
    }
}
