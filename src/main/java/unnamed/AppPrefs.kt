package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.SPUtils
import java.io.File
import java.io.FileOutputStream

/** The app's default key-value store, and saving/loading a bitmap file. */
object AppPrefs {

    @JvmStatic
    val instance: AppPrefs
        get() = this

    val prefs: SPUtils
        @JvmName("prefsStore") get() = SPUtils.getInstance()

    @JvmStatic
    fun prefs(): SPUtils = SPUtils.getInstance()

    @JvmStatic
    fun getPrefs(): SPUtils = SPUtils.getInstance()

    @JvmStatic
    fun getSpUtils(): SPUtils = SPUtils.getInstance()

    /** Writes [bitmap] as PNG to [dir]/[name]; false when it could not be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, dir: String, name: String): Boolean {
        return try {
            val folder = File(dir)
            if (!folder.exists()) folder.mkdirs()
            FileOutputStream(File(folder, name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        }
    }

    /** The bitmap stored at [path], or null. */
    @JvmStatic
    fun loadBitmap(context: Context, path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).exists()) return null
        return BitmapFactory.decodeFile(path)
    }
}
