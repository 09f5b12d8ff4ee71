package unnamed

import com.dalritro.pipi.wallpaper.base.DownloadTask
import java.io.File

/** Downloads a play list's videos to their cache files (one task per file) and can stop them all. */
class DownloadManager2 {
    private val tasks = HashMap<String, DownloadTask2>()

    fun enqueue(task: DownloadTask) {
        if (File(task.savePath).exists() || tasks[task.savePath]?.isRunning() == true) return
        val download = DownloadManager3.getInstance().create(task.url).setDirectory(task.savePath)
        tasks[task.savePath] = download
        download.start()
    }

    fun cancelAll() {
        tasks.values.forEach { it.pause() }
        tasks.clear()
    }
}
