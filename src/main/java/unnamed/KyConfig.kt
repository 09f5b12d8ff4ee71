package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * Whether the user is inside a KuYin membership period (end time kept across runs).
 */
object KyConfig {
    private const val KEY_KY_END = "ky_period_end"

    fun isKyEnabled(): Boolean = SPUtils.getInstance().getLong(KEY_KY_END, 0L) > System.currentTimeMillis()
}
