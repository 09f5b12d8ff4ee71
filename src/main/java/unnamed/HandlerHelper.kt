/*
 * Posts work to a single main-looper Handler shared by all calls, so removeCallbacks can cancel
 * what postDelayed queued; null tasks are ignored.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread: now, or after a delay. */
object HandlerHelper {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable?, delayMillis: Long) {
        if (task != null) handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable?) {
        if (task != null) handler.removeCallbacks(task)
    }

    @JvmStatic
    fun runOnUiThread(task: () -> Unit) {
        // On the main thread already, the task runs at once instead of waiting in the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) task() else handler.post(task)
    }
}
