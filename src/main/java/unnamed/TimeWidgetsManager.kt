package unnamed

import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo

/**
 * Holds the latest clock-widget operation info fetched by OperationScheduler; the clock widgets read it.
 */
object TimeWidgetsManager {
    var currentInfo: TimeWidgetsInfo? = null
        private set

    fun updateWidgets(info: TimeWidgetsInfo) {
        currentInfo = info
    }
}
