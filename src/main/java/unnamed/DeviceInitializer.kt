package unnamed

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

/**
 * Collects the device facts the launch reports: model, OS level and screen size.
 */
object DeviceInitializer {
    val info = HashMap<String, String>()

    fun init(context: Context) {
        val dm: DisplayMetrics = context.resources.displayMetrics
        info["model"] = Build.MODEL ?: ""
        info["sdk"] = Build.VERSION.SDK_INT.toString()
        info["screen"] = "${dm.widthPixels}x${dm.heightPixels}"
    }
}
