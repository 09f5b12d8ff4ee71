package unnamed

/** A finished download: the file it was written to. */
data class DownloadResult(val path: String)
