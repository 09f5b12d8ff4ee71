package unnamed

import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

/** Selects a landing item for preview: fetches its picture to LandingConfig's preview path and tells [view] with the item's id (notifyComplete / notifyFailed). */
class ItemSelector(private val view: MagicPreviewView) {

    fun select(item: LandingBean) {
        LandingConfig.setWallpaperPath(item.id.toString())
        DownloadHelper.downloadFile(item.sourceImage ?: item.previewImage, LandingConfig.getWallpaperPath(ShowType.preview), object : DownloadCallback<String> {
            override fun onSuccess(t: String) = view.notifyComplete(item.id)

            override fun onFailed() = view.notifyFailed(item.id)
        })
    }
}
