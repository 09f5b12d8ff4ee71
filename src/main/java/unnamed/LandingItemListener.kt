package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/**
 * View of the landing wallpaper list.
 */
interface LandingItemListener : BaseCallback {
    fun onLandingItems(list: ArrayList<LandingBean>)
}
