package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService

/** Sets a made magic wallpaper: opens the system live-wallpaper screen for MagicService (result code 300). */
object AdLoader2 {
    const val REQUEST_SET_MAGIC = 300

    fun loadMagic(activity: Activity, bean: MagicBean) {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, MagicService::class.java))
        activity.startActivityForResult(intent, REQUEST_SET_MAGIC)
    }
}
