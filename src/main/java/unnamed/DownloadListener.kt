/*
 * Events come in order: onPending, onStart, onConnected, onProgress per chunk, onSpeed, then
 * onCompleted, onPaused or onError, with onRetry between attempts. soFar and total are byte
 * counts.
 */
package unnamed

/**
 * Callbacks of one download task (DownloadTask2), delivered on the main thread by DownloadManager3.
 */
abstract class DownloadListener {
    open fun onPending(task: DownloadTask2?, soFar: Int, total: Int) {}

    open fun onStart(task: DownloadTask2?) {}

    open fun onConnected(task: DownloadTask2?, soFar: Int, total: Int) {}

    open fun onProgress(task: DownloadTask2?, soFar: Int, total: Int) {}

    open fun onSpeed(task: DownloadTask2?, speed: Int, elapsed: Int) {}

    open fun onRetry(task: DownloadTask2?, retryTimes: Int, soFar: Int) {}

    open fun onPaused(task: DownloadTask2?) {}

    open fun onCompleted(task: DownloadTask2?) {}

    open fun onError(task: DownloadTask2?, e: Throwable?) {}
}
