package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import org.json.JSONObject

/**
 * Puts a gravity (4D) wallpaper on the screen. When the gravity wallpaper service is already the live wallpaper
 * a new theme only needs storing (canSetup); otherwise check stores the theme and opens the system
 * live-wallpaper picker for the service.
 */
object GravityPreviewChecker {
    /** The gravity wallpaper service's class name (a hidden string). */
    private val serviceName = CipherFacade.decode("")

    class CheckParams(val themePath: String, val renderPath: JSONObject, val dir: String)

    fun canSetup(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == serviceName
    }

    fun check(activity: Activity, requestCode: Int, params: CheckParams) {
        if (canSetup(activity)) return
        SPUtils.getInstance().put(CipherFacade.decrypt(""), params.themePath)
        SPUtils.getInstance().put(CipherFacade.decrypt(""), params.renderPath.toString())
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity.packageName, serviceName))
        activity.startActivityForResult(intent, requestCode)
    }
}
