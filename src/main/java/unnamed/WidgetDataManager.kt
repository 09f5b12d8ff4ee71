package unnamed

import com.dalritro.pipi.wallpaper.widget.refreshWidgets

/** WidgetDataService's timer: each second (counted) refreshes the placed widgets that are due. */
class WidgetDataManager : Ticker.TickListener {
    private var count = 0
    private val ticker = Ticker(this)

    fun start() = ticker.start()

    fun stop() = ticker.stop()

    override fun onTick() {
        EventBus2.refreshWidgets(count)
        ++count
    }
}
