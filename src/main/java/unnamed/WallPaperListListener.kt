package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of a wallpaper list loaded by HomePresenter (recommend, position, keyword, related, plain lists).
 */
interface WallPaperListListener : BaseCallback {
    fun onWallpapersLoaded(list: ArrayList<WallPaperBean>)
}
