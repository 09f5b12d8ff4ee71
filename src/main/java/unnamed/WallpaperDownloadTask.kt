package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * Downloads the files of several wallpapers one after another; [callback] gets 200 when all are
 * there, 500 when one fails.
 */
class WallpaperDownloadTask(
    private val activity: Activity,
    private val wallpapers: List<WallPaperBean>?,
    private val callback: (Int) -> Unit,
) {
    fun execute() {
        next(0)
    }

    private fun next(index: Int) {
        val list = wallpapers ?: emptyList()
        if (index >= list.size) {
            callback(200)
            return
        }
        DownloadHelper.download(activity, list[index], object : DownloadCallback<WallPaperBean> {
            override fun onSuccess(t: WallPaperBean) {
                next(index + 1)
            }

            override fun onFailed() {
                callback(500)
            }
        })
    }
}
