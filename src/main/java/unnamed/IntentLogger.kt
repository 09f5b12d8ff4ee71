/*
 * Writes the intent's action and data, then one debug line per extra; a null intent or one without
 * extras stops early.
 */
package unnamed

import android.content.Intent
import android.util.Log

/**
 * Logs the launch intent (action, data and extras).
 */
object IntentLogger {
    private const val TAG = "IntentLogger"

    fun logIntent(intent: Intent?) {
        if (intent == null) return
        Log.d(TAG, "action=" + intent.action + " data=" + intent.dataString)
        val extras = intent.extras ?: return
        for (key in extras.keySet()) {
            Log.d(TAG, key + "=" + extras.get(key))
        }
    }
}
