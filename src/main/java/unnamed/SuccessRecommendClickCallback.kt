package unnamed

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/** A recommendation picked in the set-success dialog: the item and the tab (type) it came from. */
fun interface SuccessRecommendClickCallback {
    fun onItemClick(bean: BaseBean, title: String)
}
