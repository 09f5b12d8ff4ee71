package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/**
 * View of the gravity (4D) wallpaper list.
 */
interface GravityView : BaseCallback {
    fun showGravityList(list: ArrayList<GravityBean>)
}
