package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService

/**
 * The magic (touch-effect) wallpaper's pictures: the background and the effect material, kept in
 * preferences so that MagicService draws what was chosen; and whether MagicService is the wallpaper.
 */
object MagicManager {
    private const val KEY_BACKGROUND = "magic_background"
    private const val KEY_MATERIAL = "magic_material"
    private var pending = false

    /** The make screen starts choosing; the result is read back with [isSuccessful]. */
    fun prepare(activity: Activity) {
        pending = true
    }

    /** Uses the picture named [background] (in the tertiary cache folder) with the effect material [materialNo]. */
    fun setMaterial(background: String, materialNo: String) {
        SPUtils.getInstance().put(KEY_BACKGROUND, background)
        SPUtils.getInstance().put(KEY_MATERIAL, materialNo)
    }

    fun backgroundName(): String = SPUtils.getInstance().getString(KEY_BACKGROUND, "")

    /** The picture's file, where MakeMagicActivity saves it. */
    fun backgroundPath(): String? = backgroundName().ifEmpty { null }?.let { WallPaperModuleHelper.getAppCacheTertiaryPath() + it }

    /** The material's file, where MagicPresenter fetches it. */
    fun materialPath(): String? = SPUtils.getInstance().getString(KEY_MATERIAL, "").ifEmpty { null }
        ?.let { WallPaperModuleHelper.getAppCacheSecondaryPath() + it + CipherFacade.get("") }

    /** Whether a pending set ended with MagicService as the wallpaper. */
    fun isSuccessful(context: Context): Boolean {
        if (!pending) return false
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == MagicService::class.java.name
    }

    fun clearResult() {
        pending = false
    }
}
