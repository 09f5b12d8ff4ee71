package unnamed

import com.dalritro.pipi.wallpaper.base.AppManager

/** The loading overlay shown while an ad or a request is on its way, and hidden when it is done. */
object AdManagerHelper {
    fun showAd() {
        AppManager.showProgressBar()
    }

    fun loadAd() = showAd()

    fun preload() = showAd()

    fun hideAd() {
        AppManager.hideProgressBar()
    }

    fun onAdEvent() = hideAd()
}
