package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** EventBus event: wallpapers picked to add to the multi-wallpaper carousel. */
class ListLoadedEvent(private val data: ArrayList<WallPaperBean>) {
    fun getData(): ArrayList<WallPaperBean> = data

    override fun toString(): String = "ListLoadedEvent(${data.size})"
}
