package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** [WallPaperListListener] under the names the charge-animation wallpaper list screen uses. */
interface ChargeWallpaperListView : WallPaperListListener {
    fun onDataLoaded(data: ArrayList<WallPaperBean>)

    fun onLoadFailed(status: Int)

    override fun onWallpapersLoaded(list: ArrayList<WallPaperBean>) = onDataLoaded(list)

    override fun showError(code: Int) = onLoadFailed(code)
}
