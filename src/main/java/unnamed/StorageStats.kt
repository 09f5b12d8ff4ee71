package unnamed

import android.content.Context
import android.os.StatFs

/** Size and free space (bytes) of the app's external storage; 0 when there is none. */
object StorageStats {
    @JvmStatic
    fun getTotalSpace(context: Context): Long = stat(context)?.totalBytes ?: 0L

    @JvmStatic
    fun getAvailableSpace(context: Context): Long = stat(context)?.availableBytes ?: 0L

    private fun stat(context: Context): StatFs? {
        val dir = context.getExternalFilesDir(null) ?: return null
        return try {
            StatFs(dir.path)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
