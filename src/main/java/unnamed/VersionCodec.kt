package unnamed

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.Utils

/** Forms of the version code sent with requests, and the device's memory class. */
object VersionCodec {
    @JvmStatic
    fun toHex(versionCode: Int): String = Integer.toHexString(versionCode)

    /** 161 -> "1.6.1": the version name the code stands for. */
    @JvmStatic
    fun encodeVersion(versionCode: Int): String = versionCode.toString().toCharArray().joinToString(".")

    /** 0 for up to 2 GB of memory, 1 for up to 4 GB, 2 above. */
    @JvmStatic
    fun getDeviceLevel(): Int {
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
        val gb = info.totalMem / (1024.0 * 1024.0 * 1024.0)
        return when {
            gb <= 2 -> 0
            gb <= 4 -> 1
            else -> 2
        }
    }
}
