package unnamed

import android.content.Context

/**
 * Start-up state of the main process: the application context and when start-up ran.
 */
object StartupInit {
    var appContext: Context? = null
        private set
    var startedAt: Long = 0L
        private set

    fun init(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext
        startedAt = System.currentTimeMillis()
    }
}
