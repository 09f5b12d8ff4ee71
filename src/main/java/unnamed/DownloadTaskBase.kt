/*
 * Collects download tasks for files that are not yet on disk, runs them one at a time through a
 * TaskQueue, and reports the batch result to the MagicPreviewView callback under taskType. Call
 * addDownloadIfMissing for each file before startDownload; pendingCount counts queued tasks down
 * as they finish.
 */
package unnamed

import java.io.File

abstract class DownloadTaskBase(private val callback: MagicPreviewView) : DownloadListener() {
    private val downloadQueue: TaskQueue = TaskQueue(this)
    private val downloadTasks: ArrayList<DownloadTask2> = ArrayList()
    private var pendingCount = 0

    abstract val taskType: Int

    fun getCallback(): MagicPreviewView {
        return callback
    }

    fun setPendingCount(count: Int) {
        this.pendingCount = count
    }

    fun getPendingCount(): Int {
        return pendingCount
    }

    /**
     * An existing file adds nothing. The taskType argument becomes the task's tag and is separate
     * from the taskType property.
     */
    fun addDownloadIfMissing(directory: String, url: String, taskType: Int) {
        val file = File(directory)
        if (file.exists()) return
        pendingCount++
        downloadTasks.add(
            DownloadManager3.getInstance()
                .createTask(url)
                .setTagObject(taskType)
                .setDirectory(directory)
        )
    }

    /**
     * With nothing pending, the callback hears of completion at once and no queue is started.
     */
    fun startDownload() {
        if (pendingCount <= 0) {
            callback.notifyComplete(taskType)
            return
        }
        downloadQueue.clear()
        downloadQueue.concurrency = 1
        downloadQueue.addAll(downloadTasks)
        downloadQueue.start()
    }

    override fun onConnected(task: DownloadTask2?, totalBytes: Int, progress: Int) {}

    override fun onPaused(task: DownloadTask2?) {}

    override fun onProgress(task: DownloadTask2?, current: Int, total: Int) {}

    override fun onSpeed(task: DownloadTask2?, speed: Int, elapsed: Int) {}

    /**
     * A failure is reported without changing pendingCount.
     */
    override fun onError(task: DownloadTask2?, error: Throwable?) {
        callback.notifyFailed(taskType)
    }

    /**
     * Completion fires only when the count reaches exactly zero; for example, two queued tasks
     * give 2, then 1, then 0 and one notifyComplete.
     */
    override fun onCompleted(task: DownloadTask2?) {
        pendingCount--
        if (pendingCount == 0) {
            callback.notifyComplete(taskType)
        }
    }
}
