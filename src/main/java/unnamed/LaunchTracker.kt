package unnamed

import android.app.Activity
import com.blankj.utilcode.util.SPUtils

/**
 * Records each launch that reaches the launch decision: count and time of the last one.
 */
object LaunchTracker {
    private const val KEY_COUNT = "launch_tracker_count"
    private const val KEY_LAST = "launch_tracker_last"

    fun track(activity: Activity) {
        val sp = SPUtils.getInstance()
        sp.put(KEY_COUNT, sp.getInt(KEY_COUNT, 0) + 1)
        sp.put(KEY_LAST, System.currentTimeMillis())
    }
}
