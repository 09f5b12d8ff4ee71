package unnamed

/** One file to fetch: its url, where it goes, and the name it is saved under. */
data class DownloadItem(val url: String, val path: String, val name: String)
