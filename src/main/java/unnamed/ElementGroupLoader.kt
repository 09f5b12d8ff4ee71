package unnamed

import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import java.io.File

/**
 * Fetches the element pictures of a landing element group to the paths LandingRenderer reads
 * (LandingConfig.resolvePath(element id)); tells [view] with [code] when all are there or one failed.
 */
class ElementGroupLoader(private val code: Int, private val view: MagicPreviewView) {

    fun load(group: LandingElementGroupBean) {
        val jobs = group.elements.map { it.imgUrl to LandingConfig.resolvePath(it.id.toString()) }
        downloadAll(jobs) { ok -> if (ok) view.notifyComplete(code) else view.notifyFailed(code) }
    }
}

/** Downloads each (url, path) whose file is missing; [done] runs once on the main thread (true = all there). */
internal fun downloadAll(jobs: List<Pair<String?, String>>, done: (Boolean) -> Unit) {
    val main = Handler(Looper.getMainLooper())
    val missing = jobs.filter { !File(it.second).exists() }
    if (missing.isEmpty()) {
        main.post { done(true) }
        return
    }
    var left = missing.size
    var failed = false
    for ((url, path) in missing) {
        DownloadHelper.downloadFile(url, path, object : DownloadCallback<String> {
            override fun onSuccess(t: String) {
                main.post { if (!failed && --left == 0) done(true) }
            }

            override fun onFailed() {
                main.post { if (!failed) { failed = true; done(false) } }
            }
        })
    }
}
