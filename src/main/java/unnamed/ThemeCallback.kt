package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of the theme wallpapers list.
 */
interface ThemeCallback : BaseCallback {
    fun setThemeWallpapers(list: ArrayList<WallPaperBean>)
}
