package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** View of a home tab's wallpaper list (HomePresenter.loadHomeItems): a page of wallpapers, or the failure. */
interface HomeTabContract : BaseCallback {
    fun onWallPaperListLoaded(list: ArrayList<WallPaperBean>)

    fun onError(error: Int)

    fun onDayRecommendLoaded(info: HomeDayRecommendInfo)

    override fun showError(code: Int) = onError(code)
}
