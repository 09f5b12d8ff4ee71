package unnamed

import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean

/**
 * View of the popular recommendation page.
 */
interface PopularCallback : BaseCallback {
    fun setPopularRecommend(bean: PopularRecommendBean)
}
