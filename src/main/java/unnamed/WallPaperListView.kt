package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** [WallPaperListListener] under the names the 4K wallpaper list screen uses. */
interface WallPaperListView : WallPaperListListener, CollectionCallback {
    fun onWallPapersLoaded(datas: ArrayList<WallPaperBean>)

    fun onLoadError(code: Int)

    override fun onWallpapersLoaded(list: ArrayList<WallPaperBean>) = onWallPapersLoaded(list)

    override fun showError(code: Int) = onLoadError(code)
}
