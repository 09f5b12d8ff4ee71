package unnamed

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The saved multi-wallpaper carousel: its wallpapers and the one shown now. */
@Keep
class MultiWallpaperBean {
    var wallpapers: ArrayList<WallPaperBean> = ArrayList()
    var currentPosition: Int = 0
}
