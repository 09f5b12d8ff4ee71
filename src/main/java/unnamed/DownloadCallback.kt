package unnamed

/** Result of a download started through DownloadHelper: progress, then success with the item or failure. */
interface DownloadCallback<T> {
    fun onStart() {}

    fun onProgress(current: Int, total: Int) {}

    fun onSuccess(t: T)

    fun onFailed() = onFailure()

    fun onFailure() {}
}
