package unnamed

import com.dalritro.pipi.wallpaper.base.ad.AdManager

/**
 * Frequency cap of interstitial / full-screen ads: after one was loaded for showing, the next waits the
 * configured show interval (AdManager.innerAdConfig.showInterval, seconds).
 */
object AdManager3 {
    private var lastAdTime = 0L

    fun isCapped(): Boolean {
        val intervalMillis = (AdManager.innerAdConfig?.showInterval ?: 0) * 1000L
        return lastAdTime != 0L && System.currentTimeMillis() - lastAdTime < intervalMillis
    }

    fun preLoadAd() {
        lastAdTime = System.currentTimeMillis()
    }
}
