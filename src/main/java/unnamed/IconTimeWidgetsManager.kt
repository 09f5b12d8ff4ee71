package unnamed

import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo

/**
 * Holds the latest icon/week-widget operation info fetched by OperationScheduler; the widgets read it.
 */
object IconTimeWidgetsManager {
    private var info: TimeWidgetsInfo? = null

    fun getTimeWidgetsInfo(): TimeWidgetsInfo? = info

    fun updateWidgets(info: TimeWidgetsInfo) {
        this.info = info
    }
}
