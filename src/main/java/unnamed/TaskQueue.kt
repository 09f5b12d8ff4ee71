/*
 * Keeps a FIFO of download tasks and starts them in order, at most concurrency at once, each wired
 * to the shared listener and retry count. start launches the first batch; each task's finish hook
 * frees a slot and calls next again, so the queue drains itself until pending is empty.
 */
package unnamed

/**
 * Runs a set of download tasks with one listener, at most [concurrency] at a time
 * (each task retried [retryCount] times).
 */
class TaskQueue(private val listener: DownloadListener) {
    private val pending = ArrayDeque<DownloadTask2>()
    var concurrency: Int = 1
    private var retryCount = 0
    private var active = 0

    fun prepare() {
        clear()
    }

    fun clear() {
        synchronized(this) {
            pending.clear()
        }
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun addAll(list: List<DownloadTask2>) {
        synchronized(this) { pending.addAll(list) }
    }

    fun addTasks(list: List<DownloadTask2>) = addAll(list)

    fun setTasks(list: List<DownloadTask2>) {
        clear()
        addAll(list)
    }

    fun start() {
        next()
    }

    private fun next() {
        val starting = ArrayList<DownloadTask2>()
        synchronized(this) {
            // coerceAtLeast(1) stops a zero or negative concurrency from stalling the queue.
            while (active < concurrency.coerceAtLeast(1) && pending.isNotEmpty()) {
                active++
                starting.add(pending.removeFirst())
            }
        }
        // Tasks are taken under the lock but set up and started only after the lock is released.
        starting.forEach { task ->
            task.setRetryTimes(retryCount).setDownloadListener(listener)
            task.finishHook = { _, _ ->
                synchronized(this) { active-- }
                next()
            }
            task.start()
        }
    }
}
