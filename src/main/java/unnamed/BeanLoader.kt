/*
 * Only a non-empty URL whose target file is missing gets a download, and the loader reports at
 * most once: onError on the first failure, or onSuccess when the last pending download ends with
 * no failure.
 */
package unnamed

import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import java.io.File

/**
 * Fetches the pictures a touch-effect wallpaper needs (background and effect sprite, at
 * TouchWallpaperHelper's paths) and answers onSuccess(bean) once both are there, onError(bean) if one fails.
 */
class BeanLoader(
    private val bean: TouchWallpaperBean,
    private val callback: ResultCallback2<TouchWallpaperBean, TouchWallpaperBean>
) {
    private var pending = 0
    private var failed = false

    fun execute() {
        val files = listOf(
            bean.bgUrl to TouchWallpaperHelper.backgroundPath(bean),
            bean.coverUrl to TouchWallpaperHelper.spritePath(bean)
        ).filter { (url, path) -> url.isNotEmpty() && !File(path).exists() }
        pending = files.size
        // With nothing to fetch, onSuccess comes synchronously, before execute returns.
        if (pending == 0) {
            callback.onSuccess(bean)
            return
        }
        for ((url, path) in files) {
            DownloadHelper.downloadFile(url, path, object : DownloadCallback<String> {
                override fun onSuccess(t: String) {
                    // A success after a failure still counts down but reports nothing; e.g. the
                    // background fails and the sprite succeeds: onError fires once and pending
                    // reaches 0 silently.
                    if (--pending == 0 && !failed) callback.onSuccess(bean)
                }

                override fun onFailed() {
                    if (!failed) {
                        failed = true
                        callback.onError(bean)
                    }
                }
            })
        }
    }
}
