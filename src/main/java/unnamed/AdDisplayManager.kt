/*
 * Requests one interstitial through AdShower's builder and lets it show itself on the given
 * activity once it loads (autoShow). Six of its lifecycle callbacks reach the caller as
 * AdStateEnum values.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdType

/**
 * Shows the main screen's interstitial ad (as MainPopHelper's other insert ad does) and reports each state it
 * reaches to the listener.
 */
object AdDisplayManager {

    fun showAd(activity: Activity, listener: AdStateListener) {
        AdShower.AdShowerBuilder(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), AdType.INSERT)
            .setListener(object : AdListener() {
                override fun onAdLoaded(ad: AdShower) = listener.onStateChanged(AdStateEnum.LOADED)
                override fun onAdShowed(ad: AdShower) = listener.onStateChanged(AdStateEnum.SHOWED)
                override fun onAdShowFailed(ad: AdShower) = listener.onStateChanged(AdStateEnum.SHOW_FAILED)
                override fun onAdFinish(ad: AdShower) = listener.onStateChanged(AdStateEnum.FINISH)
                override fun onAdClosed(ad: AdShower) = listener.onStateChanged(AdStateEnum.CLOSE)
                // A load failure reports LOAD_FAILED, while SHOW_FAILED covers an ad that loaded
                // but could not be shown. Rewarded, clicked and skipped keep AdListener's empty
                // defaults, so the caller hears nothing of them.
                override fun onAdFailed(ad: AdShower) = listener.onStateChanged(AdStateEnum.LOAD_FAILED)
            })
            .autoShow()
            .build()
            .show(activity)
    }
}
