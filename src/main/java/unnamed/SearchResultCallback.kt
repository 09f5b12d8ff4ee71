package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of a search result list.
 */
interface SearchResultCallback : BaseCallback {
    fun onSearchResults(list: ArrayList<WallPaperBean>)
}
