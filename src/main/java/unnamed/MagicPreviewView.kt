package unnamed

/**
 * Told when the files a preview needs have been fetched (id of the item), or when fetching failed.
 * Callers and implementers use several names for the two events; each name falls through to the next,
 * so an implementer overrides whichever one it uses.
 */
interface MagicPreviewView {
    fun notifyComplete(id: Int) = onDownloadFinished(id)

    fun notifyFailed(id: Int) = onDownloadFailed(id)

    fun onDownloadFinished(id: Int) = onPreviewReady(id)

    fun onDownloadFailed(id: Int) = onLoadError(id)

    fun onPreviewReady(id: Int) = onSuccess(id)

    fun onLoadError(id: Int) = onError(id)

    fun onSuccess(id: Int) {}

    fun onError(id: Int) {}
}
