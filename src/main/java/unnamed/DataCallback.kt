package unnamed

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dalritro.pipi.wallpaper.decorate.DecorateActivity

/** Load-more listener of the decoration list: loads the next page. */
class DataCallback(private val activity: DecorateActivity) : OnLoadMoreListener {
    override fun onLoadMore() {
        activity.reloadData()
    }
}
