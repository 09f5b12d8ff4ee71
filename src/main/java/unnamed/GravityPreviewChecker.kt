package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.gravity.core3.GravityWallpaperService
import org.json.JSONObject

/**
 * Puts a gravity (4D) wallpaper on the screen. When the gravity wallpaper service is already the live wallpaper
 * a new theme only needs storing (canSetup); otherwise check stores the theme and opens the system
 * live-wallpaper picker for the service.
 */
object GravityPreviewChecker {
    private val serviceName = GravityWallpaperService::class.java.name

    /** Where [check] stores the theme for GravityWallpaperService. */
    const val KEY_THEME_PATH = "gravity_theme_path"
    const val KEY_RENDER_PATH = "gravity_render_path"

    class CheckParams(val themePath: String, val renderPath: JSONObject, val dir: String)

    fun canSetup(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == serviceName
    }

    fun check(activity: Activity, requestCode: Int, params: CheckParams) {
        if (canSetup(activity)) return
        SPUtils.getInstance().put(KEY_THEME_PATH, params.themePath)
        SPUtils.getInstance().put(KEY_RENDER_PATH, params.renderPath.toString())
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity.packageName, serviceName))
        activity.startActivityForResult(intent, requestCode)
    }
}
