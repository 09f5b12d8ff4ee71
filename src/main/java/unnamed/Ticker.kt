/*
 * Calls listener.onTick every intervalMs on HandlerHelper. The task reposts itself after each tick
 * until stop removes it.
 */
package unnamed

class Ticker(private val listener: TickListener) {

    private var running = false
    /**
     * A new Runnable is made on each start; stop removes the current one from HandlerHelper.
     */
    private var task: Runnable? = null
    private var intervalMs = 1000L

    /**
     * 停止时钟
     */
    fun stop() {
        if (running) {
            running = false
            HandlerHelper.removeCallbacks(task)
        }
    }

    /**
     * The first tick comes after one interval, not at once; calling start while running does
     * nothing.
     */
    fun start() {
        if (!running) {
            running = true
            task = object : Runnable {
                override fun run() {
                    listener.onTick()
                    // Reposts only after onTick returns, so the time onTick takes delays every
                    // later tick.
                    HandlerHelper.postDelayed(this, intervalMs)
                }
            }
            HandlerHelper.postDelayed(task, intervalMs)
        }
    }

    /**
     * The task reads intervalMs each time it reposts, so a change applies from the next
     * scheduling.
     */
    fun setInterval(intervalMs: Long) {
        this.intervalMs = intervalMs
    }

    interface TickListener {
        fun onTick()
    }
}
