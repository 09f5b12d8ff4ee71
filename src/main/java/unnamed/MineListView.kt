package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of the Mine "has set" wallpaper list: a page arrived, or loading failed.
 */
interface MineListView : BaseCallback {
    fun onDataLoaded(result: ArrayList<WallPaperBean>)
    fun onLoadFailed(code: Int)
}
