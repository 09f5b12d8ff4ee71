package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * View of the ranking list the decoration page shows.
 */
interface DecorateView : BaseCallback {
    fun onRankingList(list: ArrayList<WallPaperBean>)
}
