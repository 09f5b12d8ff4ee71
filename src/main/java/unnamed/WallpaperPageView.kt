package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of a paged wallpaper list (HomePresenter.loadWallpaperPage).
 */
interface WallpaperPageView : BaseCallback {
    fun showWallpapers(wallpapers: ArrayList<WallPaperBean>)
}
