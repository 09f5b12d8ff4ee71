package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/**
 * View of the Mine "has set" gravity (4D) wallpaper list: a page arrived, or loading failed.
 */
interface MineHasSetView : BaseCallback {
    fun onDataLoaded(result: ArrayList<GravityBean>)
    fun onLoadFailed(code: Int)
}
