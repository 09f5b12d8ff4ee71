package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of a paged wallpaper list: a page arrived, loading failed, or more is being loaded.
 */
interface WallpaperListView : BaseCallback {
    fun onDataLoaded(data: ArrayList<WallPaperBean>)
    fun onLoadError(code: Int) {}
    fun onLoadMore(page: Int) {}
}
