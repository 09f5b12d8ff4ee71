package unnamed

import android.content.Context
import android.content.Intent

/**
 * App-wide hub for desktop-widget events. Holds the application context and tells whether a
 * launch came from a widget tap (the intent names the page to open).
 */
object EventBus2 {
    const val EXTRA_WIDGET_PAGE = "widget_target_page"

    var appContext: Context? = null
        private set

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** A screen (MyWidgetAct) hands the hub its context. */
    fun register(context: Context) = init(context)

    fun isEventIntent(intent: Intent?): Boolean = intent?.hasExtra(EXTRA_WIDGET_PAGE) == true
}
