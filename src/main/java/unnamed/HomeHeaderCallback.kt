package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo

/**
 * View of the home header: shows the daily recommendation info.
 */
interface HomeHeaderCallback : BaseCallback {
    fun showRecommendInfo(info: HomeDayRecommendInfo?)
}
