package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of the extra wallpapers list.
 */
interface ExtraCallback : BaseCallback {
    fun onExtraWallpapers(list: ArrayList<WallPaperBean>)
}
