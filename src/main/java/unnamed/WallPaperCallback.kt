package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A search result list: gets the wallpapers found for a keyword, or the failure. */
interface WallPaperCallback {
    fun onSearchResult(list: ArrayList<WallPaperBean>, message: String)

    fun onLoadFailed(code: Int)
}
