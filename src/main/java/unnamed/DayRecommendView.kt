package unnamed

import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean

interface DayRecommendView:BaseCallback {
    /**
     *  每日推荐
     */
    fun showDayRecommend(dayRecommendListBean: DayRecommendListBean)
}
