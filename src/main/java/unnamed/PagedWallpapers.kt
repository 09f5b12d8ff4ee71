package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A list of wallpapers handed to the detail page, with the position the user opened. */
class PagedWallpapers(wallpapers: List<WallPaperBean>, val position: Int) {
    val wallpapers: ArrayList<WallPaperBean> = wallpapers as? ArrayList<WallPaperBean> ?: ArrayList(wallpapers)
}
