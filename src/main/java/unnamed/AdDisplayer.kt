package unnamed

import android.content.Context

/**
 * Marks that the app is about to leave for a system screen (e.g. the live-wallpaper picker), so
 * that returning from it does not count as a cold return that shows a splash ad.
 */
object AdDisplayer {
    @Volatile
    var leavingForSystemScreen: Boolean = false
        private set

    fun prepare(context: Context) {
        leavingForSystemScreen = true
    }

    fun consume(): Boolean {
        val was = leavingForSystemScreen
        leavingForSystemScreen = false
        return was
    }
}
