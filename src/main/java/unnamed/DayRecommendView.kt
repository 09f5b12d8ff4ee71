/*
 * Callback for a daily recommendation screen whose inherited showError forwards its code unchanged
 * to onLoadError.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean

interface DayRecommendView:BaseCallback {
    /**
     *  每日推荐
     */
    fun showDayRecommend(dayRecommendListBean: DayRecommendListBean)

    fun onLoadError(flag: Int)

    override fun showError(code: Int) = onLoadError(code)
}
