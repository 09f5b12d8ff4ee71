package unnamed

/** Makes download tasks and remembers them by id, so that their progress can be asked for later. */
class DownloadManager3 private constructor() {
    private val tasks = java.util.concurrent.ConcurrentHashMap<Int, DownloadTask2>()

    fun create(url: String?): DownloadTask2 {
        val task = DownloadTask2(url ?: "")
        tasks[task.id] = task
        return task
    }

    fun createTask(url: String?): DownloadTask2 = create(url)

    fun setUrl(url: String?): DownloadTask2 = create(url)

    fun getSoFar(id: Int): Long = tasks[id]?.soFar ?: 0L

    fun total(id: Int): Long = tasks[id]?.total ?: 0L

    /** Downloads run in-process here, so there is no download service to wait for. */
    fun isReady(): Boolean = true

    fun runWhenReady(action: Runnable) = action.run()

    /** Shows a download's notification [notification] under [id]. */
    fun showNotification(id: Int, notification: android.app.Notification) {
        val manager = AppConfig2.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)
        (manager as android.app.NotificationManager).notify(id, notification)
    }

    companion object {
        private val INSTANCE = DownloadManager3()

        @JvmStatic
        fun getInstance(): DownloadManager3 = INSTANCE
    }
}
