/*
 * Downloads one url to targetFilePath on a shared three-thread pool. start() marks the task
 * running and queues run(), which calls download() and, on an exception, tries again up to
 * retryTimes times unless paused. download() streams the body into a .tmp file and renames it over
 * the target only after a full read. Each event is posted to the listener on the main thread, and
 * finishHook is called on the worker thread with true only after completion; pause() sets a flag
 * the read loop checks between chunks.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One http download to a file: url -> targetFilePath (written to a .tmp file, renamed when complete).
 * start() runs it on a background thread; the listener hears about it on the main thread.
 */
class DownloadTask2(val url: String) {
    /**
     * The id comes from the url alone, so two tasks for the same url share an id.
     */
    val id: Int = url.hashCode()
    var targetFilePath: String = ""
        private set
    var tagObject: Any? = null
        private set
    var soFar: Long = 0
        private set
    var total: Long = 0
        private set
    private var listener: DownloadListener? = null
    private val headers = LinkedHashMap<String, String>()
    private var retryTimes = 0
    private var autoRetry = false
    private var priority = 0
    private var speedLimit = 0

    @Volatile
    private var running = false

    @Volatile
    private var paused = false
    internal var finishHook: ((DownloadTask2, Boolean) -> Unit)? = null

    fun setDirectory(path: String): DownloadTask2 = apply { targetFilePath = path }

    fun setPath(path: String): DownloadTask2 = setDirectory(path)

    fun setTagObject(tag: Any?): DownloadTask2 = apply { tagObject = tag }

    fun setTag(tag: Any?): DownloadTask2 = setTagObject(tag)

    fun addHeader(name: String, value: String): DownloadTask2 = apply { if (name.isNotEmpty()) headers[name] = value }

    fun setPriority(priority: Int): DownloadTask2 = apply { this.priority = priority }

    fun setRetryTimes(times: Int): DownloadTask2 = apply { retryTimes = times }

    fun setSpeedLimit(limit: Int): DownloadTask2 = apply { speedLimit = limit }

    fun setAutoRetry(autoRetry: Boolean): DownloadTask2 = apply { this.autoRetry = autoRetry }

    fun setDownloadListener(listener: DownloadListener?): DownloadTask2 = apply { this.listener = listener }

    fun getListener(): DownloadListener? = listener

    fun isRunning(): Boolean = running

    fun pause() {
        paused = true
    }

    fun start(): Int {
        // A second start() during a run starts nothing and returns the same id.
        if (running) return id
        running = true
        paused = false
        post { it.onPending(this, soFar.toInt(), total.toInt()) }
        EXECUTOR.execute { run() }
        return id
    }

    private fun run() {
        var attempt = 0
        while (true) {
            try {
                download()
                running = false
                if (paused) {
                    post { it.onPaused(this) }
                    finishHook?.invoke(this, false)
                } else {
                    post { it.onCompleted(this) }
                    finishHook?.invoke(this, true)
                }
                return
            } catch (e: Throwable) {
                // With retryTimes 2, a failing download runs three times in all, with onRetry(1)
                // and onRetry(2) between; after a pause the next failure is final.
                if (!paused && attempt < retryTimes) {
                    attempt++
                    val n = attempt
                    post { it.onRetry(this, n, soFar.toInt()) }
                    continue
                }
                running = false
                post { it.onError(this, e) }
                finishHook?.invoke(this, false)
                return
            }
        }
    }

    private fun download() {
        val target = File(targetFilePath)
        target.parentFile?.mkdirs()
        // The target is replaced only after a full read, so a paused or failed download leaves the
        // .tmp file, never a partial target.
        val tmp = File("$targetFilePath.tmp")
        post { it.onStart(this) }
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 15000
            conn.readTimeout = 30000
            headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            val code = conn.responseCode
            if (code !in 200..299) throw java.io.IOException("http $code")
            // contentLengthLong is -1 when the server sends no length, and total then stays -1 in
            // the callbacks.
            total = conn.contentLengthLong
            soFar = 0
            post { it.onConnected(this, 0, total.toInt()) }
            val begin = System.currentTimeMillis()
            conn.inputStream.use { input ->
                FileOutputStream(tmp).use { out ->
                    val buffer = ByteArray(8192)
                    while (!paused) {
                        val len = input.read(buffer)
                        if (len < 0) break
                        out.write(buffer, 0, len)
                        soFar += len
                        val done = soFar.toInt()
                        post { it.onProgress(this, done, total.toInt()) }
                    }
                }
            }
            // A pause ends the loop early; returning here skips the rename, and run() then reports
            // onPaused.
            if (paused) return
            // Speed is bytes per millisecond: 3,000,000 bytes in 1,500 ms gives 2,000. Elapsed is
            // at least 1, so there is no division by zero.
            val elapsed = (System.currentTimeMillis() - begin).toInt().coerceAtLeast(1)
            post { it.onSpeed(this, (soFar / elapsed).toInt(), elapsed) }
            if (target.exists()) target.delete()
            if (!tmp.renameTo(target)) throw java.io.IOException("rename failed")
        } finally {
            conn.disconnect()
        }
    }

    private fun post(call: (DownloadListener) -> Unit) {
        // With no listener nothing is posted. The listener is read now, so a later
        // setDownloadListener does not redirect this event.
        val l = listener ?: return
        Handler(Looper.getMainLooper()).post { call(l) }
    }

    companion object {
        private val EXECUTOR: ExecutorService = Executors.newFixedThreadPool(3)
    }
}
