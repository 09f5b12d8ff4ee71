package unnamed

import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters

/**
 * Saves the wallpaper a make screen built (the picked picture or video) into the app's storage
 * (WallpaperStorage's folder [saveDir] for make type [type]), then tells the screen on the main thread.
 */
class MakePresenter(val type: Int, val saveDir: String, private val view: MakeContract) {

    fun applyWallpaper(outputFile: String, parameters: MakeWallpaperParameters?) {
        Thread {
            val saved = parameters != null && THUtil.instance.copyFile(parameters.path, outputFile)
            Handler(Looper.getMainLooper()).post {
                if (!saved) {
                    view.onError()
                    return@post
                }
                view.onLoadFinished()
            }
        }.start()
    }
}
