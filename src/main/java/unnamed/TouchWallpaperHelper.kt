package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperService
import java.io.File

/**
 * The touch-effect wallpaper: which effect is previewed / set (kept in preferences), where its
 * pictures are cached, and setting TouchWallpaperService through the system live-wallpaper picker.
 */
object TouchWallpaperHelper {
    private const val KEY_CURRENT = "touch_wallpaper_current"
    private var preview: TouchWallpaperBean? = null

    fun backgroundPath(bean: TouchWallpaperBean): String =
        WallPaperModuleHelper.getAppCacheDirPath() + File.separator + "touch_" + bean.id + "_bg"

    fun spritePath(bean: TouchWallpaperBean): String =
        WallPaperModuleHelper.getAppCacheDirPath() + File.separator + "touch_" + bean.id + "_fx"

    /** The effect being previewed; its pictures are fetched if missing. */
    fun preloadBean(bean: TouchWallpaperBean) {
        preview = bean
        fetch(bean.bgUrl, backgroundPath(bean))
        fetch(bean.coverUrl, spritePath(bean))
    }

    private fun fetch(url: String, path: String) {
        if (url.isEmpty() || File(path).exists()) return
        DownloadHelper.downloadFile(url, path, null)
    }

    fun previewBean(): TouchWallpaperBean? = preview

    /** The effect set as wallpaper (null when none). */
    fun currentBean(): TouchWallpaperBean? = try {
        GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_CURRENT), TouchWallpaperBean::class.java)
    } catch (e: Exception) {
        null
    }

    fun isWallpaperSet(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == TouchWallpaperService::class.java.name
    }

    fun isGuideShown(): Boolean = SPUtils.getInstance().getBoolean(TouchWallpaperDetailAct.guideShownKey, false)

    /**
     * Makes [bean] the effect of the wallpaper; when the service is already the wallpaper
     * [onSet] runs at once, else the system picker opens (result: TouchWallpaperDetailAct.REQUEST_CODE).
     */
    fun setWallpaper(activity: Activity, bean: TouchWallpaperBean, onSet: () -> Unit) {
        SPUtils.getInstance().put(KEY_CURRENT, GsonUtils.toJson(bean))
        if (isWallpaperSet(activity)) {
            onSet()
            return
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, TouchWallpaperService::class.java))
        AppForegroundTracker.markAdRequested()
        activity.startActivityForResult(intent, TouchWallpaperDetailAct.REQUEST_CODE)
    }
}
