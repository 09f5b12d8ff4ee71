package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * Whether the app has been through the launcher's first launch (kept across runs).
 */
object FirstLaunchState {
    private const val KEY_LAUNCHED = "first_launch_done"

    fun isFirstLaunch(): Boolean = !SPUtils.getInstance().getBoolean(KEY_LAUNCHED, false)

    fun markLaunched() {
        SPUtils.getInstance().put(KEY_LAUNCHED, true)
    }
}
