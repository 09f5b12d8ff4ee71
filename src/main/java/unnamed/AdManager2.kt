package unnamed

import android.widget.FrameLayout

/**
 * Keeps the interstitial / full-screen ads that are on screen: while one is shown, another one is blocked.
 * Also makes the ad container (SlotState) for a view.
 */
object AdManager2 {
    private val shown = HashMap<String, AdShower>()

    fun isBlocked(): Boolean = shown.isNotEmpty()

    fun recordShown(adId: String, adShower: AdShower) {
        shown[adId] = adShower
        AdManager3.preLoadAd()
    }

    fun release(adId: String) {
        shown.remove(adId)
    }

    fun createContainer(view: FrameLayout): SlotState = SlotState().apply { setContainer(view) }
}
