package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperService

/** Sets a made landing wallpaper: opens the system live-wallpaper screen for LandingWallpaperService (result code 400). */
object LandingDataSource {
    const val REQUEST_SET_LANDING = 400

    fun loadLandingBean(activity: Activity) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, LandingWallpaperService::class.java))
        activity.startActivityForResult(intent, REQUEST_SET_LANDING)
    }
}
