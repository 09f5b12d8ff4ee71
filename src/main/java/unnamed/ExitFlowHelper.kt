package unnamed

import android.content.Intent

/** Marks a VIP page opened while the user is leaving the app (the exit offer). */
object ExitFlowHelper {
    private const val KEY_EXIT_FLOW = "vip_exit_flow"

    fun markExitFlow(intent: Intent): Intent = intent.putExtra(KEY_EXIT_FLOW, true)

    fun isExitFlow(intent: Intent?): Boolean = intent?.getBooleanExtra(KEY_EXIT_FLOW, false) == true
}
