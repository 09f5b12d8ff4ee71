package unnamed

import android.content.Context
import java.io.File

/** Where the wallpapers made in the app are kept: one folder per make type under the app's files. */
object WallpaperStorage {
    private var root: File? = null

    fun initialize(context: Context) {
        root = context.getExternalFilesDir(null) ?: context.filesDir
    }

    /** Path of the file [name] in folder [saveDir]; the folder is created when missing. */
    fun createFilePath(saveDir: String, context: Context, name: String): String {
        val base = root ?: (context.getExternalFilesDir(null) ?: context.filesDir)
        val dir = File(base, saveDir)
        dir.mkdirs()
        return File(dir, name).absolutePath
    }
}
